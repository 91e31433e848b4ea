/*
 * Builds a loading placeholder for a user view from ShimmerBox shapes. MTSUserViewShimmer chooses
 * the arrangement from the button layout: RowContent puts a square avatar block beside up to two
 * text bars, and ColumnContent stacks the avatar above two bars. Every shape gets the same
 * optional color as background, and a half-alpha copy of it as content color. A null color passes
 * null for both.
 */
package controls.mts.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import modifiers.roundedCorners

@Composable
fun ColumnContent(modifier: Modifier,
                  size : AvatarSize,
                  color: Color?)
{
    // The column is as wide as the avatar diameter, so the fraction-sized bars below can never be
    // wider than the avatar.
    Column(
        modifier = modifier.width(size.diameter),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar shimmer
        ShimmerBox(modifier = Modifier
            .size(size.diameter)
            .clip(RoundedCornerShape(size.cornerRadius)), bakgroundColor = color, contentColor = color?.copy(alpha = color.alpha / 2))

        // The first bar spans the full column width and the second spans 60% of it. For example, a
        // 48.dp diameter gives bars of 48.dp and 28.8.dp.
        repeat(2) { j ->
            val fraction = if (j == 0) 1f else 0.6f
            ShimmerBox(roundedCorners(modifier = Modifier
                .fillMaxWidth(fraction)
                .height(12.dp),
            4f), bakgroundColor = color, contentColor = color?.copy(alpha = color.alpha / 2))
        }
    }
}

@Composable
fun MTSUserViewShimmer(
    modifier: Modifier = Modifier,
    size : AvatarSize = AvatarSize.Default,
    layout: FormLayoutType = FormLayoutType.TitleThenSubtitle,
    buttonLayout: ButtonLayout = ButtonLayout.Row,
    color: Color? =null
) {
    // Row is the default, and only Row uses the form layout argument; Column ignores it.
    when(buttonLayout) {
        ButtonLayout.Row -> RowContent(modifier, size, layout, color)
        ButtonLayout.Column -> ColumnContent(modifier, size, color)
    }
}

@Composable
fun RowContent(
    modifier: Modifier,
    size: AvatarSize,
    layout: FormLayoutType,
    color: Color?
) {
    // The row's height is fixed to the avatar diameter, and the text bars are centered vertically
    // against it.
    Row(
        modifier = modifier
            .height(size.diameter)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        ShimmerBox(
            modifier = Modifier
                .size(size.diameter)
                .clip(RoundedCornerShape(size.cornerRadius)),
            bakgroundColor = color,
            contentColor = color?.copy(alpha = color.alpha / 2)
        )

        // The gap after the avatar is 12.dp for Default and Small and 8.dp for ExtraSmall. This
        // when has no else, so it compiles only while it lists every AvatarSize value.
        Spacer(Modifier.width(when(size) {
            AvatarSize.Default,
            AvatarSize.Small -> 12.dp
            AvatarSize.ExtraSmall -> 8.dp
        }))

        // Both title orders draw the same bars, since a placeholder cannot show which line comes
        // first. Any other layout value draws only the avatar block.
        when(layout) {
            FormLayoutType.TitleThenSubtitle,
            FormLayoutType.SubtitleThenTitle -> {
                // The vertical gap between the bars is size.spacing, added on top of the title
                // bar's bottom padding.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(size.spacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title bar is 128.dp wide, and 20.dp tall for Default or 16.dp otherwise.
                    // It has 8.dp padding below, except for ExtraSmall, where it is the only bar.
                    ShimmerBox(modifier = Modifier
                        .padding(bottom = if (size == AvatarSize.ExtraSmall) 0.dp else 8.dp)
                        .size(128.dp,
                            when(size) {
                            AvatarSize.Default -> 20.dp
                            else -> 16.dp
                        }).let { roundedCorners(it, 7f) },
                        bakgroundColor = color, contentColor = color?.copy(alpha = color.alpha / 2)
                    )

                    // The subtitle bar is 88.dp wide and 16.dp tall for Default or 14.dp for
                    // Small. It is drawn only for sizes other than ExtraSmall.
                    if (size != AvatarSize.ExtraSmall) {
                        ShimmerBox(modifier = Modifier
                            .size(88.dp,
                                when(size) {
                                AvatarSize.Default -> 16.dp
                                AvatarSize.Small -> 14.dp
                                AvatarSize.ExtraSmall -> 0.dp
                            }).let { roundedCorners(it, 7f) },
                            bakgroundColor = color, contentColor = color?.copy(alpha = color.alpha / 2)
                        )
                    }
                }
            }
            else -> Unit
        }
    }
}
