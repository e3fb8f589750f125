/*
 * Pairs a tag with the elapsed-realtime time at which it was created.
 */
package app.dispatch;

import android.os.SystemClock;

import app.time.SystemClockSource;

public final class TimedTag {
    public final String tag;
    public final long startElapsed;

    public TimedTag(ToolbarMenuHelper helper, String tag) {
        this.tag = tag;
        ((SystemClockSource) helper.getClock()).getClass();
        // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes.
        startElapsed = SystemClock.elapsedRealtime();
    }
}
