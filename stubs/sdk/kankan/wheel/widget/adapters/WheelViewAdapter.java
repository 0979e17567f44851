/*
 * Stand-in for the android-wheel library (kankan.wheel.widget.adapters): the item source of a
 * WheelView, reduced to the item count and the text each item shows.
 */
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * In the library this is declared by AbstractWheelTextAdapter, not by this interface.
     */
    CharSequence getItemText(int index);
}
