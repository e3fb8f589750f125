// Stand-in (compile only) for the kotlin-stdlib marker interface that app/collections/ArrayDequeBase implements.
package app.markers;

public interface MappedMarker {
}
