// Stand-in (compile only) for an appcompat internal named by the library kinds of ErrorHandler / ClickActionListener / TagClickListener.
package app.ui;

public interface OverflowPresenter {
    boolean isOverflowShowing();
}
