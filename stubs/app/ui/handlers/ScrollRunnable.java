// Stand-in (compile only) for core AutoScrollHelper's ScrollAnimationRunnable, created by app/ui2/ListViewAutoScroller.
package app.ui.handlers;

public final class ScrollRunnable implements Runnable {
    public ScrollRunnable(int kind, Object owner) {
    }

    @Override
    public void run() {
    }
}
