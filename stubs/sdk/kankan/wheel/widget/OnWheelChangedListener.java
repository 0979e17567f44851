/*
 * Stand-in for the android-wheel library (kankan.wheel.widget, no registry serves it):
 * the listener the app's region and date pickers register on a WheelView.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
