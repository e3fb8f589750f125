/*
 * Turns a list of KeyValuePair entries into a Map, picking the shared empty map for no pairs, an
 * immutable singleton map for one pair and an insertion-ordered LinkedHashMap for more.
 */
package app.collections;

import app.maps.MapSizing;
import app.runtime.RuntimeChecks;
import app.tuples.KeyValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PairMaps extends MapSizing {
    public static Map toMap(ArrayList pairs) {
        Map map;
        Map emptyMap = SharedEmptyMap.INSTANCE;
        int size = pairs.size();
        if (size == 0) {
            return emptyMap;
        }
        if (size != 1) {
            // The map is presized from MapSizing.capacityFor. A repeated key keeps its first
            // position but takes the later value, so ((a,1),(b,2),(a,3)) gives {a=3, b=2}.
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapSizing.capacityFor(pairs.size()));
            putPairs(pairs, linkedHashMap);
            return linkedHashMap;
        }
        KeyValuePair pair = (KeyValuePair) pairs.get(0);
        RuntimeChecks.checkParameterNotNull(pair, "pair");
        // Collections.singletonMap is immutable, so the one-pair result can't be changed by
        // callers.
        map = Collections.singletonMap(pair.first, pair.second);
        RuntimeChecks.checkExpressionNotNull(map, "singletonMap(pair.first, pair.second)");
        return map;
    }

    public static final void putPairs(ArrayList list, LinkedHashMap map) {
        for (KeyValuePair pair : (ArrayList<KeyValuePair>) list) {
            map.put(pair.first, pair.second);
        }
    }
}
