// Stand-in (compile only) for the callback TagClickListener's library kind 0 runs.
package actions;

public interface ClickCallback {
    void run();
}
