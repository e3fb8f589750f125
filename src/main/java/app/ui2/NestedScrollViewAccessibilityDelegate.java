/*
 * Accessibility delegate for app.ui2.NestedScrollView that presents the view to accessibility
 * services as a ScrollView, using getScrollRange for its limits. Events and node info report the
 * scroll position and range, and node info offers only the directions still possible.
 * performAccessibilityAction turns page actions into a vertical offset that it passes to the
 * view's u method.
 */
package app.ui2;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import app.ui2.NestedScrollView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

public final class NestedScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {
	@Override
	public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
		super.onInitializeAccessibilityEvent(view, accessibilityEvent);
		NestedScrollView scrollView = (NestedScrollView) view;
		accessibilityEvent.setClassName(ScrollView.class.getName());
		// Reported as scrollable only when getScrollRange is positive.
		accessibilityEvent.setScrollable(scrollView.getScrollRange() > 0);
		accessibilityEvent.setScrollX(scrollView.getScrollX());
		accessibilityEvent.setScrollY(scrollView.getScrollY());
		accessibilityEvent.setMaxScrollX(scrollView.getScrollX());
		accessibilityEvent.setMaxScrollY(scrollView.getScrollRange());
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfoWrapper) {
		super.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper);
		NestedScrollView scrollView = (NestedScrollView) view;
		nodeInfoWrapper.setClassName(ScrollView.class.getName());
		// A disabled view or a zero range exposes no scroll actions.
		if (scrollView.isEnabled()) {
			int scrollRange = scrollView.getScrollRange();
			if (scrollRange > 0) {
				nodeInfoWrapper.setScrollable(true);
				// Backward and up are offered only when scrollY is above 0; forward and down only
				// when scrollY is below the range.
				if (scrollView.getScrollY() > 0) {
					nodeInfoWrapper.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
					nodeInfoWrapper.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
				}
				if (scrollView.getScrollY() < scrollRange) {
					nodeInfoWrapper.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
					nodeInfoWrapper.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
				}
			}
		}
	}

	@Override
	public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
		if (super.performAccessibilityAction(view, action, arguments)) {
			return true;
		}
		NestedScrollView scrollView = (NestedScrollView) view;
		if (!scrollView.isEnabled()) {
			return false;
		}
		int height = scrollView.getHeight();
		Rect rect = new Rect();
		// Uses the on-screen visible height when the view has no transform and is at least partly
		// visible; otherwise it keeps the full view height.
		if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
			height = rect.height();
		}
		if (action != AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
			if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD || action == android.R.id.accessibilityActionScrollUp) {
				int pageHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
				// Example: height 800 with paddings of 16 and 16 gives a page of 768; at scrollY
				// 500 the target is max(−268, 0) = 0, so u receives a dy of −500.
				int newY = Math.max(scrollView.getScrollY() - pageHeight, 0);
				// An unchanged target, such as when the view is already at the top, returns false,
				// so the action reports no effect.
				if (newY != scrollView.getScrollY()) {
					scrollView.u(0 - scrollView.getScrollX(), newY - scrollView.getScrollY(), true);
					return true;
				}
				return false;
			}
			// Forward and scroll-down fall through to the downward page; any other action returns
			// false.
			if (action != android.R.id.accessibilityActionScrollDown) {
				return false;
			}
		}
		int pageHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
		// Capped at the scroll range; for example, scrollY 500, page 768 and range 1000 give 1000.
		int newY = Math.min(scrollView.getScrollY() + pageHeight, scrollView.getScrollRange());
		if (newY != scrollView.getScrollY()) {
			scrollView.u(0 - scrollView.getScrollX(), newY - scrollView.getScrollY(), true);
			return true;
		}
		return false;
	}
}
