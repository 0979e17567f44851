/*
 * Stand-in for the android-wheel library (kankan.wheel.widget.adapters.ArrayWheelAdapter):
 * shows the items of an array, each as its toString() text.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Out-of-range index gives "" here; the library's getItemText returns null.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (items == null || index < 0 || index >= items.length || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
