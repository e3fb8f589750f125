// Stand-in (compile only) for the kotlin-stdlib ArrayDeque that app/collections/ArrayDequeBase casts itself to.
package app.collections;

public final class CircularDeque extends ArrayDequeBase {
    public int size;
    public int head;
    public Object[] elements;

    public int wrap(int index) {
        return index;
    }

    public int advance(int index) {
        return index;
    }

    /**
     * This stub returns null even when the deque is empty; kotlin's ArrayDeque.removeFirst throws
     * NoSuchElementException then.
     */
    public Object removeFirst() {
        return null;
    }

    @Override
    public Object get(int index) {
        return null;
    }
}
