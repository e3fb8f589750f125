// Stand-in (compile only) for material's MaterialCalendar as ClickActionListener's library kind 19 toggles it.
package com.google.android.material.datepicker;

public class l_2 {
    public int x0;

    public void P(int selector) {
    }
}
