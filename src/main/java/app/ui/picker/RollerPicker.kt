package app.ui.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.compose.PickerLayouts

/**
 * A wheel of [items] (the month and year wheels of the calendar's year picker) starting at
 * [initialIndex]; [onItemSelected] gets the item in the wheel's centre. Drawn by the wheel picker.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T : Any> RollerPicker(items: Array<T>, initialIndex: Int, onItemSelected: (T) -> Unit, modifier: Modifier, shape: Shape) {
    PickerLayouts.WheelPicker(items as Array<Any>, initialIndex, { item -> onItemSelected(item as T) }, modifier, shape)
}
