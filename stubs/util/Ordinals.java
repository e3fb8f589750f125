// Stand-in for the enum-switch helper app/slider/SliderPagerAdapter switches on.
package util;

public final class Ordinals {
    public static int ordinal(Enum value) {
        return value.ordinal();
    }
}
