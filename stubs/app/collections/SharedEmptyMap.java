// Stand-in (compile only) for the kotlin-stdlib EmptyMap returned by app/collections/PairMaps.
package app.collections;

import java.util.Collections;
import java.util.Map;

public final class SharedEmptyMap {
    public static final Map INSTANCE = Collections.emptyMap();
}
