// Stand-in (compile only) for core AutoScrollHelper's ClampedScroller, as app/ui2/ListViewAutoScroller uses it.
package app.ui2;

public class ScrollState {
    public long startTimeMillis;
    public long lastUpdateMillis;
    public long rawOffset;
    public int rampUpMillis;
    public int rampDownMillis;
    public int elapsedClamped;
    public float deltaX;
    public float deltaY;
    public float scrollDistance;

    public float computeDistance(long time) {
        return 0f;
    }
}
