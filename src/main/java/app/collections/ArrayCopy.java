/*
 * Copies the half-open range [startIndex, endIndex) of source into destination at
 * destinationOffset through System.arraycopy, after null checks; both arrays may be the same one.
 */
package app.collections;

import app.dispatch.DispatchBase;
import app.runtime.RuntimeChecks;

public abstract class ArrayCopy extends DispatchBase {
    public static final void copyRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        RuntimeChecks.checkParameterNotNull(source, "<this>");
        RuntimeChecks.checkParameterNotNull(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
