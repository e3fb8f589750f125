package app.ui2;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import app.ui2.NestedScrollView;

import o0.b_2;
import p0.d_2;
import p0.i_2;

/**
 * Reports a NestedScrollView to accessibility as a ScrollView and handles page scroll actions.
 */
public final class NestedScrollViewAccessibilityDelegate extends b_2 {
	@Override
	public final void c(View view, AccessibilityEvent accessibilityEvent) {
		super.c(view, accessibilityEvent);
		NestedScrollView scrollView = (NestedScrollView) view;
		accessibilityEvent.setClassName(ScrollView.class.getName());
		// The view is scrollable only when content exceeds the viewport, meaning the range is
		// above 0.
		accessibilityEvent.setScrollable(scrollView.getScrollRange() > 0);
		accessibilityEvent.setScrollX(scrollView.getScrollX());
		accessibilityEvent.setScrollY(scrollView.getScrollY());
		accessibilityEvent.setMaxScrollX(scrollView.getScrollX());
		accessibilityEvent.setMaxScrollY(scrollView.getScrollRange());
	}

	@Override
	public final void d(View view, i_2 nodeInfoWrapper) {
		a.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.a);
		NestedScrollView scrollView = (NestedScrollView) view;
		nodeInfoWrapper.i(ScrollView.class.getName());
		if (scrollView.isEnabled()) {
			int scrollRange = scrollView.getScrollRange();
			if (scrollRange > 0) {
				nodeInfoWrapper.k(true);
				// Backward actions are offered only below the top, and forward actions only above
				// the end of the range.
				if (scrollView.getScrollY() > 0) {
					nodeInfoWrapper.b(d_2.g);
					nodeInfoWrapper.b(d_2.k);
				}
				if (scrollView.getScrollY() < scrollRange) {
					nodeInfoWrapper.b(d_2.f);
					nodeInfoWrapper.b(d_2.l);
				}
			}
		}
	}

	@Override
	public final boolean g(View view, int action, Bundle arguments) {
		if (super.g(view, action, arguments)) {
			return true;
		}
		NestedScrollView scrollView = (NestedScrollView) view;
		if (!scrollView.isEnabled()) {
			return false;
		}
		int height = scrollView.getHeight();
		Rect rect = new Rect();
		// The visible height is used only for an untransformed view that is at least partly on
		// screen.
		if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
			height = rect.height();
		}
		// 4096 and 8192 are AccessibilityNodeInfo ACTION_SCROLL_FORWARD and
		// ACTION_SCROLL_BACKWARD.
		if (action != 4096) {
			if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
				int pageHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
				// For example, with scrollY 300 and page 800, the target is 0, so the view scrolls
				// by -300. Already at the top, it returns false.
				int newY = Math.max(scrollView.getScrollY() - pageHeight, 0);
				if (newY != scrollView.getScrollY()) {
					scrollView.u(0 - scrollView.getScrollX(), newY - scrollView.getScrollY(), true);
					return true;
				}
				return false;
			}
			if (action != android.R.id.accessibilityActionScrollDown) {
				return false;
			}
		}
		int pageHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
		// The target is clamped to the scroll range, and the action returns false when the view is
		// already at the end.
		int newY = Math.min(scrollView.getScrollY() + pageHeight, scrollView.getScrollRange());
		if (newY != scrollView.getScrollY()) {
			scrollView.u(0 - scrollView.getScrollX(), newY - scrollView.getScrollY(), true);
			return true;
		}
		return false;
	}
}
