// Stand-in (compile only) for the kotlin Pair read by app/collections/PairMaps.
package app.tuples;

public class KeyValuePair {
    public Object first;
    public Object second;
}
