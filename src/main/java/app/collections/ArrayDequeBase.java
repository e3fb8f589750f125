/*
 * Gives a ring-buffer deque List-style removal by index and a size, by casting itself to
 * CircularDeque and editing its elements array, head and size directly. Removal shifts whichever
 * side of the removed element is shorter, so the live elements stay contiguous around the array.
 */
package app.collections;

import app.markers.MappedMarker;
import app.runtime.RuntimeChecks;

import com.google.android.gms.internal.ads.gl0;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class ArrayDequeBase extends AbstractList implements List, MappedMarker {
    @Override
    public final Object remove(int index) {
        Object removed;
        CircularDeque deque = (CircularDeque) this;
        gl0.c(index, deque.size);
        // The last element needs no shifting: its slot is cleared and size drops by one.
        if (index == RuntimeChecks.lastIndex(deque)) {
            if (deque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            int lastSlot = deque.wrap(RuntimeChecks.lastIndex(deque) + deque.head);
            Object[] elements = deque.elements;
            removed = elements[lastSlot];
            elements[lastSlot] = null;
            deque.size--;
        } else if (index == 0) {
            // Index 0 is handed to removeFirst, which moves the head itself.
            removed = deque.removeFirst();
        } else {
            int slot = deque.wrap(deque.head + index);
            Object[] elements = deque.elements;
            removed = elements[slot];
            // Shift whichever side of the removed slot is shorter
            if (index < (deque.size >> 1)) {
                int head = deque.head;
                if (slot >= head) {
                    ArrayCopy.copyRange(head + 1, head, slot, elements, elements);
                } else {
                    ArrayCopy.copyRange(1, 0, slot, elements, elements);
                    Object[] wrapped = deque.elements;
                    wrapped[0] = wrapped[wrapped.length - 1];
                    int currentHead = deque.head;
                    ArrayCopy.copyRange(currentHead + 1, currentHead, wrapped.length - 1, wrapped, wrapped);
                }
                Object[] shifted = deque.elements;
                int oldHead = deque.head;
                // After the shift the old head slot holds a duplicate, so it is nulled to drop the
                // reference before head moves on.
                shifted[oldHead] = null;
                deque.head = deque.advance(oldHead);
            } else {
                int tail = deque.wrap(RuntimeChecks.lastIndex(deque) + deque.head);
                Object[] tailElements = deque.elements;
                int next = slot + 1;
                if (slot <= tail) {
                    ArrayCopy.copyRange(slot, next, tail + 1, tailElements, tailElements);
                } else {
                    ArrayCopy.copyRange(slot, next, tailElements.length, tailElements, tailElements);
                    Object[] wrapped = deque.elements;
                    wrapped[wrapped.length - 1] = wrapped[0];
                    ArrayCopy.copyRange(0, 1, tail + 1, wrapped, wrapped);
                }
                // The tail's value now sits one slot lower, so the old tail slot is cleared.
                deque.elements[tail] = null;
            }
            deque.size--;
        }
        return removed;
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.List
    public final int size() {
        return ((CircularDeque) this).size;
    }
}
