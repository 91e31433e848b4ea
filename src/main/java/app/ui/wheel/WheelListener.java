/*
 * Declares one callback that takes an item position and a TimePickerListener.
 */
package app.ui.wheel;

import text.model.TimePickerListener;

public interface WheelListener {

    void onItemChanged(int position, TimePickerListener picker);
}
