package controls.mts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chips.ChipSize

/**
 * A filter's chip: the design system's chip (mtsChip) with its title, selection, size and the count
 * of the filter's selected values; a tap runs onSelected. trailingIcon marks a filter with values of
 * its own (mtsChip draws no trailing icon).
 */
@Composable
fun Chip(
    text: String,
    selected: Boolean,
    size: ChipSize,
    trailingIcon: Boolean,
    titleNumber: Int,
    onSelected: () -> Any?,
    modifier: Modifier = Modifier,
) {
    mtsChip(text, modifier, selected = selected, size = size, counter = titleNumber, onClick = { onSelected() })
}
