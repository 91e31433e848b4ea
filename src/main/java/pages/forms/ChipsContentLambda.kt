/*
 * Renders the filter's options as chips. With arity 0 it lays out a wrapping row and passes a new
 * instance with arity 1 as that row's content, and that instance emits one chip per item. Each
 * chip's tap goes to a FilterSelectionAction for its item, bound to the sheet.
 */
package pages.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.mts.Chip
import controls.screen.Dimens
import chips.ChipSize
import app.forms.serialization.FormFilterModel

class ChipsContentLambda(
    val items: List<FormFilterModel>,
    val owner: FormFilterBottomSheet,
    val arity: Int
) : @Composable (Any?) -> Unit {

    // 0: row of chips inside a lazy list item, else: the chips themselves
    @Composable
    override fun invoke(scope: Any?) {
        when (arity) {
            0 -> {
                // The shared horizontal padding is combined with 8 dp on top and 16 dp at the
                // bottom. Chips are spaced 8 dp apart both along a line and between lines, so
                // chips that don't fit wrap onto a new line.
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.horizontalPadding)
                    .padding(
                        top = 8.dp,
                        bottom = 16.dp
                    )
                FlowRow(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = ChipsContentLambda(items, owner, 1)
                )
            }

            else -> {
                items.forEach { item ->
                    val text = item.label
                    // hasPropertyValues drives the trailing icon, and selectedCount is the number
                    // shown on the chip.
                    val leadingIcon = item.hasPropertyValues
                    val tuples = item.selectedCount
                    val size = ChipSize.MEDIUM
                    val selected = item.isSelected
                    // Remembered per owner and item, so a recomposition keeps the same action
                    // object rather than allocating a new one for each chip.
                    val onSelected = remember(owner, item) { FilterSelectionAction(owner, item, 0) }
                    Chip(
                        text = text,
                        selected = selected,
                        size = size,
                        trailingIcon = leadingIcon,
                        titleNumber = tuples,
                        onSelected = onSelected
                    )
                }
            }
        }
    }
}
