/*
 * Bounded first-in-first-out buffer over a LinkedList: adding to a full buffer drops the oldest
 * item first. toList hands out a separate ArrayList copy, oldest item first.
 */
package app.util.throttle;

import java.util.ArrayList;
import java.util.LinkedList;

public class RingBuffer<E> {

    public LinkedList<E> items;

    public int capacity;

    public RingBuffer(int capacity) {
        items = new LinkedList<>();
        this.capacity = capacity;
    }

    public void add(E t) {
        // Example: capacity 20 holding 20 items; the 21st add removes the first item, then
        // appends.
        if (items.size() >= capacity) {
            items.poll();
        }
        items.offer(t);
    }

    public E getFirst() {
        // Throws NoSuchElementException when empty, as LinkedList does.
        return items.getFirst();
    }

    public E getLast() {
        return items.getLast();
    }

    public int getCapacity() {
        return capacity;
    }

    public int size() {
        return items.size();
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // Items are joined with a space after each, including the last.
            result.append(items.get(i)).append(" ");
        }
        return result.toString();
    }

    public void setCapacity(int capacity) {
        // Existing items are kept; later adds remove one item per call while the size is at or
        // above the new capacity.
        this.capacity = capacity;
    }

    public E get(int i) {
        return items.get(i);
    }

    public ArrayList<E> toList() {
        ArrayList<E> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i));
        }
        return list;
    }
}
