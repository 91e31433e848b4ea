/*
 * Shows a seven-row window of item labels centred on one index and reports the centred item back
 * to its caller. Each row asks PickerLayouts.itemAt for the item at an offset from the centre, so
 * the window wraps around the ends of the array. labelProvider turns each item into the text for
 * its row. Rows shrink and fade with distance from the centre, and the centre row alone uses
 * color2. After the column is emitted, onSelect receives the centre item.
 */
package app.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.themeColors
import theme.themeTypography

/**
 * labelProvider must return a String for every item, because each result is cast with as String
 * and any other value throws ClassCastException.
 */
class ItemColumnContent(
    val onSelect: (Any?) -> Any?,
    val items: Array<Any>,
    val labelProvider: (Any?) -> Any?
) {

    @Composable
    operator
    /**
     * intValue may be any Int, since itemAt wraps it. For example, with 5 items and intValue 0,
     * the rows show items 2, 3, 4, 0, 1, 2 and 3.
     */
    fun invoke(
        scope: AnimatedContentScope,
        intValue: Int
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the farthest row above the centre. It is the smallest style at 16dp tall and
            // half opacity, and it mirrors the last row.
            Text(
                text = labelProvider(
                    PickerLayouts.itemAt(intValue - 3, items)
                ) as String,
                color = themeColors().color4,
                style = themeTypography().body.regular,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .size(
                        width = 160.dp,
                        height = 16.dp
                    )
                    .alpha(0.5f)
            )
            // Padding is applied inside the 20dp size here, so the 2dp vertical padding eats into
            // the row height instead of adding to it.
            Text(
                text = labelProvider(
                    PickerLayouts.itemAt(intValue - 2, items)
                ) as String,
                color = themeColors().color4,
                style = themeTypography().subtitle.medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .size(
                        width = 160.dp,
                        height = 20.dp
                    ).padding(vertical = 2.dp)
                    .alpha(0.7f)
            )
            // The 3dp top padding comes before size, so it is added outside the 24dp box and
            // pushes this row away from the one above.
            Text(
                text = labelProvider(
                    PickerLayouts.itemAt(intValue - 1, items)
                ) as String,
                color = themeColors().color4,
                style = themeTypography().caption.small,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 3.dp)
                    .size(
                        width = 160.dp,
                        height = 24.dp
                    )
            )
            // This is the selected row: the largest style, color2 instead of color4, and 10dp of
            // padding on each side of a 28dp box, which sets it apart from its neighbours.
            Text(
                text = labelProvider(
                    PickerLayouts.itemAt(intValue, items)
                ) as String,
                color = themeColors().color2,
                style = themeTypography().title.large,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .size(
                        width = 160.dp,
                        height = 28.dp
                    ),
            )
            // This row mirrors the row just above the centre, but without that row's extra 3dp top
            // padding.
            Text(
                text = labelProvider(
                    PickerLayouts.itemAt(intValue + 1, items)
                ) as String,
                color = themeColors().color4,
                style = themeTypography().caption.small,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .size(
                        width = 160.dp,
                        height = 24.dp
                    ),
            )
            Text(
                text = labelProvider(
                    PickerLayouts.itemAt(intValue + 2, items)
                ) as String,
                color = themeColors().color4,
                style = themeTypography().subtitle.medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .alpha(0.7f)
                    .padding(bottom = 2.dp)
                    .size(
                        width = 160.dp,
                        height = 20.dp
                    ),
            )
            Text(
                text = labelProvider(
                    PickerLayouts.itemAt(intValue + 3, items)
                ) as String,
                color = themeColors().color4,
                style = themeTypography().body.regular,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .alpha(0.5f)
                    .size(
                        width = 160.dp,
                        height = 16.dp
                    )
            )
        }

        // This call runs on every composition of this content, not just when the centre changes,
        // so onSelect can receive the same item many times.
        onSelect(
            PickerLayouts.itemAt(intValue, items)
        )
    }
}
