/*
 * Draws one of three pieces chosen by kind: kind 0 wraps kind 1 in a padded rounded column
 * followed by a spacer, kind 1 draws a title, a divider and one row per duty item, and any other
 * kind draws a single-line select or cancel label with an animated colour. The two State fields
 * change meaning with the kind: in kind 1 label holds a String and items a List of DutyItem, while
 * in the last branch both hold Booleans. The scope argument is not read.
 */
package app.compose.lambdas

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import duty.DutyItem

class ScreenSectionLambda(
    private val label: State<*>,
    private val items: State<*>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(
        scope: Any,
    ) {
        when (kind) {
            0 -> {
                MiddleScreenRoundedColumn(
                    modifier = Modifier.padding(
                        top = 20.dp,
                        bottom = 12.dp
                    )
                        .animateContentSize()
                ) {
                    // Recursing with the same fields and kind 1 places the title and rows inside
                    // this column, whose animateContentSize smooths height changes when rows are
                    // added or removed.
                    ScreenSectionLambda(label, items, 1)(this)
                }
                VerticalSpacer(Dimens.sectionSpacing)
            }

            1 -> {
                Text(
                    text = label.value as String,
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    color = LocalColors.current.textPrimary,
                    style = LocalTypography.current.text.title
                )
                // The divider reuses the primary text colour at 10 percent opacity, so it follows
                // the theme.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                        .padding(top = 16.dp, bottom = 8.dp),
                    color = LocalColors.current.textPrimary
                        .copy(alpha = 0.1f)
                )

                (items.value as List<*>).forEach { item ->
                    DutyItemRow.render(item as DutyItem)
                }
            }

            else -> {
                // label drives both colour and visibility: true animates to the accent colour over
                // 250 ms and shows the text at full alpha, while false animates to the secondary
                // colour and sets alpha 0, so the hidden text still takes its space.
                val textColor by animateColorAsState(
                    targetValue = if (label.value as Boolean) LocalColors.current.accent
                    else LocalColors.current.textSecondary,
                    animationSpec = tween(durationMillis = 250),
                    label = "Animated text color"
                )
                // items picks the wording, true giving the cancel label and false the select
                // label; one line with an ellipsis keeps it from wrapping.
                Text(
                    text = if ((items.value as Boolean)) "Отмена" else "Выбрать",
                    color = textColor,
                    style = LocalTypography.current.text
                        .footnote,
                    modifier = Modifier.alpha(
                        if (label.value as Boolean) 1f else 0f
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
