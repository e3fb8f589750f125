/*
 * RelativeLayout that feeds the touch events passing through it to a TouchTracker set up with
 * three ids. It skips that tracking while touchBlocked is set.
 */
package app.ads2;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.adutil.TouchTracker;

public final class TouchInterceptLayout
extends RelativeLayout
{
	public boolean					touchBlocked;

	public final TouchTracker			touchHelper;

	public TouchInterceptLayout(final Activity context, final String trackingId, final String placementId, final String packageId)
	{
		super(context);
		
		this.touchHelper						= new TouchTracker(context);
		this.touchHelper.trackingId					= trackingId;
		this.touchHelper.placementId					= placementId;
		this.touchHelper.packageId					= packageId;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event)
	{
		if(!this.touchBlocked)
			this.touchHelper.track(event);

		// Returning false never claims the gesture, so child views still receive the events.
		return(false);
	}
}
