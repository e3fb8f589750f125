// Stand-in (compile only) for the emoji2 text-view helper that app/ui/TextViewFilterHelper calls.
package filters;

import android.text.InputFilter;

public interface FilterDelegate {
    InputFilter[] applyFilters(InputFilter[] filters);

    void setAllCaps(boolean allCaps);

    void setEnabled(boolean enabled);
}
