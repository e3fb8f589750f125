// Stand-in (compile only) for AbsSavedState's EMPTY_STATE subclass named in app/state/SavedState.
package app.state;

public final class EmptyState extends SavedState {
}
