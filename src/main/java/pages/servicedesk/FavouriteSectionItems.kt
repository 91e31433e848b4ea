/*
 * Renders one lazy-list item, chosen by index, in one of two layouts picked by mode. With mode 0
 * the entry is a BlueprintModel, shown as a tappable row with its name and a star icon. With any
 * other mode it is a ServiceGroupModel, handed with both callbacks to show inside a
 * MiddleScreenRoundedColumn. The instance is itself the item content lambda, so the list calls
 * invoke with its LazyItemScope and the item's index, and items must hold the matching type at
 * every index the list asks for.
 */
package pages.servicedesk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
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
import servicedesk2.BlueprintModel
import servicedesk2.ServiceGroupModel
import ru.telvolin.app.R

/**
 * Implements the composable extension-function type directly, so an instance can be passed
 * wherever item content is expected; the receiver arrives as the scope parameter of invoke. mode
 * is read on every composition, and only the value 0 gets the row layout.
 */
internal class FavouriteSectionItems(
    private val items: List<Any>,
    private val onItemClick: (BlueprintModel) -> Unit,
    private val onStarClick: (Int) -> Unit,
    private val mode: Int
) : @Composable LazyItemScope.(Int) -> Unit {
    // mode 0: favourite service row; otherwise: a rounded service group section
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the entry is not a BlueprintModel, and
                // items[index] throws if index falls outside the list.
                val item = items[index] as BlueprintModel
                val themeColors = CompositionLocals.LocalThemeColors.current
                val typography = LocalTypography.current
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The first row gets no divider, so dividers only separate adjacent rows: with
                    // three rows, indices 1 and 2 draw one each, two in total.
                    if (index != 0) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = themeColors.getColor2().copy(alpha = 0.10f),
                        )
                    }

                    // Keyed on the callback and the item, so the row's click lambda is rebuilt
                    // when either changes and a reused item slot never reports a stale model.
                    val onClickRow = remember(onItemClick, item) { {
                        onItemClick(item)
                    } }
                    // Padding is applied after clickable, so the 14dp and 18dp insets lie inside
                    // the tappable area of the row.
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
                        // weight(1f) gives the name whatever width the icon and the 12dp gap
                        // leave; names longer than three lines end in an ellipsis.
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            text = item.name,
                            style = typography.p3.textStyle,
                            color = themeColors.getColor2(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                        // The drawable and the tint both follow item.favourite, so a filled star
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
                                            // The star reports the index, not the model, so the
                                            // onStarClick handler must resolve it against the same
                                            // items list. Because padding precedes size, clip and
                                            // clickable, only the inner 24dp circle responds, not
                                            // the 4dp around it.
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
            else -> {
                // Same cast rule as the row branch: the entry at index must be a ServiceGroupModel
                // or this throws.
                val item = items[index] as ServiceGroupModel

                // Both callbacks are passed through unchanged, so whatever show reports reaches
                // the same handlers as the row branch.
                MiddleScreenRoundedColumn(
                    modifier = Modifier.padding(top = 14.dp, bottom = 12.dp),
                    horizontalAlignment = Alignment.Start,
                    content = {
                        show(
                            serviceCategory = item,
                            onItemClick = onItemClick,
                            onStarClick = onStarClick
                        )
                    }
                )
            }
        }
    }
}
