package com.hikvision.ivms87a0.widget.wheelview;

/**
 * Wheel items from an array; each item is shown by its toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.length) {
            return items[index] == null ? null : items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    /**
     * -1: the wheel measures its items.
     */
    @Override
    public int getMaximumLength() {
        return -1;
    }
}
