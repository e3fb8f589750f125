/*
 * Touch listener that scrolls a ListView while a finger is near its edges. handleTouch turns each
 * down or move position into per-axis velocities, stores them in the shared ScrollState and, when
 * canScrollList allows, starts a ScrollRunnable. The first start after a down is delayed by the
 * tap timeout. On up or cancel, handleRelease records a ramp-down point. Index 0 of each per-axis
 * array is horizontal and index 1 is vertical.
 */
package app.ui2;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.core.widget.AutoScrollHelper;

import app.ui.handlers.ScrollRunnable;

public final class ListViewAutoScroller implements View.OnTouchListener {
	/**
	 * Read once from ViewConfiguration in the static initializer and used as the start delay.
	 */
	public static final int TAP_TIMEOUT;
	public final AccelerateInterpolator edgeInterpolator;
	public final float[] edgeThresholds;
	public final int edgeType;
	public final int delayMillis;
	public final float[] maxVelocities;
	public final float[] minVelocities;
	public final float[] maxVelocityLimits;
	public final float[] accelerations;
	public boolean touchActive;
	public boolean animationRequested;
	public boolean isScrolling;
	public boolean scrollStarted;
	public boolean enabled;
	public final ListView listView;
	public final View view;
	public final ScrollState scrollState;
	public ScrollRunnable scrollRunnable;

	/**
	 * Speeds are scaled by screen density, then divided by 1000; at density 2, 1575 gives a cap of
	 * 3.15 and 315 a minimum of 0.63. Edge zones are 20% of each dimension, and ramp-up and
	 * ramp-down are 500 ms each.
	 */
	public ListViewAutoScroller(ListView listView) {
		super();
		scrollState = new ScrollState();
		scrollState.startTimeMillis = Long.MIN_VALUE;
		scrollState.lastUpdateMillis = -1L;
		scrollState.rawOffset = 0L;
		edgeInterpolator = new AccelerateInterpolator();
		edgeThresholds = new float[2];
		maxVelocities = new float[2];
		minVelocities = new float[2];
		maxVelocityLimits = new float[2];
		accelerations = new float[2];
		this.view = listView;
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		float density = metrics.density;
		int maxLimit = (int) (1575f * density + 0.5f);
		maxVelocityLimits[0] = maxVelocityLimits[1] = (float) maxLimit / 1000f;
		int minLimit = (int) (315f * density + 0.5f);
		minVelocities[0] = minVelocities[1] = (float) minLimit / 1000f;
		edgeType = AutoScrollHelper.EDGE_TYPE_INSIDE_EXTEND;
		maxVelocities[0] = Float.MAX_VALUE;
		maxVelocities[1] = Float.MAX_VALUE;
		edgeThresholds[0] = 0.2f;
		edgeThresholds[1] = 0.2f;
		accelerations[0] = 0.001f;
		accelerations[1] = 0.001f;
		delayMillis = TAP_TIMEOUT;
		scrollState.rampUpMillis = 500;
		scrollState.rampDownMillis = 500;
		this.listView = listView;
	}

	public static float clamp(float value, float min, float max) {
		if (value > max) return max;
		if (value < min) return min;
		return value;
	}

	/**
	 * Returns a signed velocity for one axis: negative toward the start edge, positive toward the
	 * end, and zero outside both zones. Example at density 2, with size 1000, position 50 and
	 * edgeSize 1000: the zone is 200, fromStart is 0.75 and fromEnd is 0. The interpolator squares
	 * 0.75 to 0.5625, which times 0.001 × 1000 is 0.5625. That is raised to the 0.63 minimum,
	 * giving −0.63.
	 */
	public final float computeScrollDelta(float position, float size, float edgeSize, int index) {
		float threshold = this.edgeThresholds[index];
		float maxVelocity = this.maxVelocities[index];
		float clampedThreshold = clamp(threshold * size, 0.0f, maxVelocity);
		float fromStart = computeEdgeInterpolation(position, clampedThreshold);
		float fromEnd = computeEdgeInterpolation(size - position, clampedThreshold);
		float delta = fromEnd - fromStart;
		float direction = 0.0f;
		if (delta < 0.0f) {
			delta = -this.edgeInterpolator.getInterpolation(-delta);
			direction = clamp(delta, -1.0f, 1.0f);
		} else if (delta > 0.0f) {
			delta = this.edgeInterpolator.getInterpolation(delta);
			direction = clamp(delta, -1.0f, 1.0f);
		}
		if (direction == 0.0f) {
			return 0.0f;
		}
		float acceleration = this.accelerations[index];
		float minVelocity = this.minVelocities[index];
		float maxVelocityLimit = this.maxVelocityLimits[index];
		float scaledDelta = acceleration * edgeSize;
		if (direction > 0.0f) {
			float velocity = clamp(direction * scaledDelta, minVelocity, maxVelocityLimit);
			return velocity;
		}
		float velocity = clamp(-direction * scaledDelta, minVelocity, maxVelocityLimit);
		return -velocity;
	}

	/**
	 * Maps a distance into an edge zone of width threshold to a strength from 1 at the edge down
	 * to 0 at the zone's inner end; for example, distance 50 in a 200 zone gives 0.75. A zero
	 * threshold returns 0 instead of dividing by zero.
	 */
	public final float computeEdgeInterpolation(float distance, float threshold) {
		if (threshold == 0.0f) {
			return 0.0f;
		}
		// edgeType is fixed at EDGE_TYPE_INSIDE_EXTEND by the constructor, so only the branch below
		// it runs.
		if (this.edgeType != AutoScrollHelper.EDGE_TYPE_INSIDE && this.edgeType != AutoScrollHelper.EDGE_TYPE_INSIDE_EXTEND) {
			if (this.edgeType != AutoScrollHelper.EDGE_TYPE_OUTSIDE) {
				return 0.0f;
			}
			if (distance < 0.0f) {
				return distance / -threshold;
			}
			return 0.0f;
		}
		if (distance < threshold) {
			if (distance >= 0.0f) {
				return 1.0f - (distance / threshold);
			}
			// A touch beyond the edge (negative distance) keeps full strength only once scrolling
			// is under way; before that it gives 0.
			if (this.isScrolling && this.edgeType == AutoScrollHelper.EDGE_TYPE_INSIDE_EXTEND) {
				return 1.0f;
			}
		}
		return 0.0f;
	}

	public final boolean handleTouch(View view, MotionEvent event) {
		if (!this.enabled) {
			return false;
		}
		int action = event.getActionMasked();
		// Only down, up, cancel and move are handled. Every other action is ignored. Down resets
		// the per-gesture start flag.
		if (action != MotionEvent.ACTION_DOWN) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				handleRelease();
				return false;
			}
			if (action != MotionEvent.ACTION_MOVE) {
				return false;
			}
		} else {
			this.touchActive = true;
			this.scrollStarted = false;
		}
		float x = event.getX();
		float width = view.getWidth();
		float refWidth = this.view.getWidth();
		float deltaX = computeScrollDelta(x, width, refWidth, 0);
		float y = event.getY();
		float height = view.getHeight();
		float refHeight = this.view.getHeight();
		float deltaY = computeScrollDelta(y, height, refHeight, 1);
		this.scrollState.deltaX = deltaX;
		this.scrollState.deltaY = deltaY;
		// Nothing new is started while isScrolling is true; handleRelease clears it only when
		// animationRequested is set.
		if (!this.isScrolling && canScrollList()) {
			if (this.scrollRunnable == null) {
				this.scrollRunnable = new ScrollRunnable(5, this);
			}
			this.isScrolling = true;
			this.animationRequested = true;
			if (!this.scrollStarted && this.delayMillis > 0) {
				this.view.postOnAnimationDelayed(this.scrollRunnable, this.delayMillis);
			} else {
				this.scrollRunnable.run();
			}
			this.scrollStarted = true;
		}
		// Always returns false, so the ListView still receives and handles every touch event.
		return false;
	}

	public final void handleRelease() {
		if (this.animationRequested) {
			this.isScrolling = false;
		} else {
			ScrollState state = this.scrollState;
			long currentTime = AnimationUtils.currentAnimationTimeMillis();
			// Elapsed time is clamped into the range 0 to rampDownMillis; with rampDownMillis 500,
			// 800 becomes 500 and −20 becomes 0.
			int elapsed = (int) (currentTime - state.startTimeMillis);
			int rampDown = state.rampDownMillis;
			if (elapsed > rampDown) {
				state.elapsedClamped = rampDown;
			} else {
				int finalElapsed = 0;
				if (elapsed >= 0) {
					finalElapsed = elapsed;
				}
				state.elapsedClamped = finalElapsed;
			}
			float distance = state.computeDistance(currentTime);
			state.scrollDistance = distance;
			state.lastUpdateMillis = currentTime;
		}
	}

	public final boolean canScrollList() {
		float deltaY = this.scrollState.deltaY;
		// Only the sign of deltaY counts: −2.5 gives −1 and 3 gives 1. For 0, 0/0 is NaN and the
		// int cast yields 0, so no scroll.
		int direction = (int) (deltaY / Math.abs(deltaY));
		boolean canScroll = false;
		if (direction != 0) {
			int count = listView.getCount();
			if (count != 0) {
				int childCount = listView.getChildCount();
				int firstVisible = listView.getFirstVisiblePosition();
				if (direction <= 0) {
					// Upward scrolling is possible while rows sit above the first visible one, or
					// while the first child is partly above the top.
					if (direction < 0 && (firstVisible > 0 || listView.getChildAt(0).getTop() < 0)) {
						canScroll = true;
					}
				} else if (firstVisible + childCount < count
						|| listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
					canScroll = true;
				}
			}
		}
		return canScroll;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return handleTouch(view, event);
	}

	static {
		TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
	}
}
