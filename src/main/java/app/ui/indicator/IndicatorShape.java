/*
 * Lists the two indicator shape constants, Oval and Rectangle.
 */
package app.ui.indicator;

public enum IndicatorShape {
    Oval,
    Rectangle,
}
