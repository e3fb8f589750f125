/*
 * Lists Visible and Invisible, which are passed to the slider layout's setIndicatorVisibility.
 */
package app.ui.indicator;

public enum IndicatorVisibility {
    Visible,
    Invisible,
}
