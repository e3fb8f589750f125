// Stand-in (compile only) for appcompat's ActionMenuItem for the home item, as TagClickListener's
// library kind 1 (ToolbarWidgetWrapper's navigation click) builds it.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItem;

public class MenuItemAction extends ActionMenuItem {
    public MenuItemAction(Context context, CharSequence title) {
        super(context, 0, android.R.id.home, 0, 0, title);
    }
}
