/*
 * Returns an Iterable's size when it is a Collection, and otherwise the fixed fallback of 10.
 */
package app.collections;

import app.runtime.RuntimeChecks;

import java.util.Collection;

public abstract class CollectionSizes extends RuntimeChecks {
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
