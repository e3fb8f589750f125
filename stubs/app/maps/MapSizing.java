// Stand-in (compile only) for the kotlin-stdlib map helpers that app/collections/PairMaps extends.
package app.maps;

public class MapSizing {
    /**
     * Returns size unchanged; kotlin's map capacity helper pads it for load factor.
     */
    public static int capacityFor(int size) {
        return size;
    }
}
