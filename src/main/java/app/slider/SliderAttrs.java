/*
 * Holds two public static int arrays, one of 22 values and one of 4. The class is abstract, so it
 * cannot be instantiated directly.
 */
package app.slider;

public abstract class SliderAttrs {
    public static final int[] slideAttrs={2130969460, 2130969461, 2130969462, 2130969463, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969548, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825 , 2130969838};
    public static final int[] indicatorAttrs={2130968651, 2130969160, 2130969464, 2130969465};

}
