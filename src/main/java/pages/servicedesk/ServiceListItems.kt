/*
 * Draws a whole list of service rows in one pass, not lazily, in one of two modes. Mode 0 wraps
 * the rows in a MiddleScreenRoundedColumn by building a second instance with mode 1 and invoking
 * it with the column content's receiver. Any other mode lays out every entry of items in a Column,
 * each a tappable row with its name and a star icon. Row taps pass the ServiceDeskBlueprintModel
 * to onItemClick, star taps pass the entry's position in items to onStarClick, and neither branch
 * reads the scope argument.
 */
package pages.servicedesk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.screen.MiddleScreenRoundedColumn
import servicedesk2.ServiceDeskBlueprintModel
import ru.telvolin.app.R

/**
 * Implements a composable function type taking Any, so the instance can be called like a
 * composable lambda; nothing in invoke depends on the value passed.
 */
internal class ServiceListItems(
    private val items: List<Any>,
    private val onItemClick: (ServiceDeskBlueprintModel) -> Unit,
    private val onStarClick: (Int) -> Unit,
    private val mode: Int
) : @Composable (Any) -> Unit {
    // mode 0: wraps the list in a rounded column; otherwise: the service rows themselves
    @Composable
    override fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                // The inner instance shares items and both callbacks and differs only in mode, so
                // mode 0 composes exactly the rows of mode 1 plus the rounded wrapper; passing 0
                // there instead would recurse without end.
                MiddleScreenRoundedColumn(
                    horizontal = Alignment.Start,
                    content = {
                        ServiceListItems(items, onItemClick, onStarClick, 1)(this)
                    }
                )
            }
            else -> {
                // Theme colours and typography are read once here and shared by every row in the
                // loop below.
                val themeColors = CompositionLocals.LocalThemeColors.current
                val typography = LocalTypography.current
                // All entries are composed at once, so every row of a long items list is laid out
                // rather than only the visible ones.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Every entry must be a ServiceDeskBlueprintModel. The cast below throws on any other
                    // type and smart-casts item for the rest of the block.
                    items.forEachIndexed { index, item ->
                        item as ServiceDeskBlueprintModel
                        // Dividers go before every row except the first, so n rows get n - 1
                        // dividers: with four entries, three.
                        if (index != 0) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = themeColors.getColor2().copy(alpha = 0.10f),
                            )
                        }

                        // remember inside the loop is matched by call order, so keying on the item
                        // makes the lambda rebuild when a different model lands at this position.
                        val onClickRow = remember(onItemClick, item) { {
                            onItemClick(item)
                        } }
                        // Padding follows clickable, so the 14dp and 18dp insets are part of the
                        // tappable area of the row.
                        Row(
                            modifier = Modifier
                                .clickable(
                                    onClick = onClickRow
                                )
                                .padding(
                                    vertical = 14.dp,
                                    horizontal = 18.dp
                                ),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Takes the width left after the 12dp gap and the 24dp icon with its
                            // padding; names longer than three lines are cut with an ellipsis.
                            Text(
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically),
                                text = item.name,
                                style = typography.p3.regular,
                                color = themeColors.getColor2(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                            )
                            // Icon shape and tint both follow item.favourite, so a filled star
                            // always pairs with getColor53 and an outline star with getColor38.
                            Icon(
                                painter = painterResource(
                                    if (item.favourite) {
                                        R.drawable.ic_star_size_24_style_fill
                                    } else {
                                        R.drawable.ic_star_size_24_style_outline
                                    }
                                ),
                                contentDescription = "Star icon",
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(4.dp)
                                    .size(24.dp)
                                    .clip(CircleShape)
                                    .clickable(
                                        onClick = remember(onStarClick, index) {
                                            {
                                                // Reports the position in items rather than the
                                                // model, so the handler must look the entry up in
                                                // the same list. Padding precedes size, clip and
                                                // clickable, leaving only the inner 24dp circle
                                                // tappable.
                                                onStarClick(index)
                                            }
                                        }
                                    ),
                                tint = if (item.favourite) {
                                    themeColors.getColor53()
                                } else {
                                    themeColors.getColor38()
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
