/*
 * Wraps a TextView in a TextViewHelperState and routes input-filter, all-caps and enabled changes
 * to that state's target, cast to FilterDelegate. loadAttributes reads the enabled flag from the
 * styled attributes and applies it through setEnabled.
 */
package app.ui;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.handlers.TextViewHelperState;
import filters.FilterDelegate;
import styles.StyleAttributes;

public final class TextViewFilterHelper {
    public final TextViewHelperState helper;
    public final TextView textView;

    public TextViewFilterHelper(TextView textView) {
        this.textView = textView;
        this.helper = new TextViewHelperState(textView);
    }

    public InputFilter[] filter(InputFilter[] filters) {
        // The target is cast on every call, so if it is not a FilterDelegate each of these methods
        // throws ClassCastException.
        return ((FilterDelegate) this.helper.target).applyFilters(filters);
    }

    public void loadAttributes(AttributeSet attrs, int defStyle) {
        TypedArray styledAttrs = textView.getContext().obtainStyledAttributes(attrs, StyleAttributes.attrs, defStyle, 0);

        // Attribute index 14 switches the helper on or off; it is on unless set.
        boolean enabled = true;
        try {
            if (styledAttrs.hasValue(14)) {
                enabled = styledAttrs.getBoolean(14, true);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws; the
            // enabled value is applied only afterwards.
            styledAttrs.recycle();
        }

        setEnabled(enabled);
    }

    public void setAllCapsEnabled(boolean enabled) {
        ((FilterDelegate) this.helper.target).setAllCaps(enabled);
    }

    public void setEnabled(boolean enabled) {
        ((FilterDelegate) this.helper.target).setEnabled(enabled);
    }
}
