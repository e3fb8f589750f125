/*
 * Callback contract receiving an androidx NestedScrollView with its new scroll X and Y.
 */
package app.ui2;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollViewListener {
	void onScrolled(NestedScrollView scrollView, int scrollX, int scrollY);
}
