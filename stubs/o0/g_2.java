// Stand-in (compile only) for core ContentInfoCompat, as app/ui2/TextViewContentReceiver reads it.
package o0;

public class g_2 {
    public f_2 a;
}
