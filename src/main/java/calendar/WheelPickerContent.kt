package calendar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.compose.ItemColumnContent

/**
 * The wheel picker's rows around [selectedIndex]: a change of the index fades the rows over with
 * [enter] and [exit]; [labelProvider] makes each item's text.
 */
class WheelPickerContent(
    val selectedIndex: MutableState<Int>,
    val enter: EnterTransition,
    val exit: ExitTransition,
    val onItemSelected: (Any?) -> Any?,
    val items: Array<Any>,
    val labelProvider: (Any?) -> Any?,
) {
    @Composable
    operator fun invoke() {
        AnimatedContent(selectedIndex.value, transitionSpec = { enter togetherWith exit }, label = "WheelPicker") { index ->
            ItemColumnContent(onItemSelected, items, labelProvider)(this, index)
        }
    }
}
