/*
 * Draws one tech block card from a ObneVexEntityModel and picks what to render by the index
 * given at construction. Index 0 lays out the padded column: the title with an optional caption on
 * one row, a description cut to three lines, and a flow row of tags. That flow row fills itself by
 * building a second instance with index 1 and invoking it at once, so any non-zero index renders
 * only the tag list. Both instances read the same state object, so the card and its tags always
 * show one entry.
 */
package pages.obneVex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import controls.mts.MTSBadgeContent
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import app.garnerel.ObneVexEntityModel

/**
 * Content of a tech block entry: index 0 draws the whole card body,
 * any other index draws the tags inside the card's flow row.
 */
class ObneVexScreenLambda(private val state: ObneVexEntityModel, private val index: Int) {

    /**
     * Branches on index alone: 0 gives the full card, and every other value, negatives included,
     * gives one TechTag per entry of state.tags in list order, so an empty tags list draws
     * nothing.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (index) {
            0 -> {
                Column(modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)) {
                    VerticalSpacer(Dimens.topSpacing)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The title keeps to one line and ends in an ellipsis when too long, and
                        // SpaceBetween pushes the caption, when present, to the row's far end.
                        Text(
                            text = state.title,
                            style = LocalTypography.current.h4.text,
                            color = LocalAppColors.current.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // The caption is copied into a local so the null check smart-casts it;
                        // when it is null the row holds only the title.
                        val caption = state.date
                        if (caption != null) {
                            Text(
                                text = caption,
                                style = LocalTypography.current.p3.regular,
                                color = LocalAppColors.current.textPrimary,
                            )
                        }
                    }
                    VerticalSpacer(Dimens.sectionSpacing)
                    // The description is limited to three lines, and its colour overrides the one in
                    // the secondary body style.
                    Text(
                        text = state.description.orEmpty(),
                        style = LocalTypography.current.p3.regular.copy(color = LocalAppColors.current.textPrimary),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                    VerticalSpacer(Dimens.sectionSpacing)
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                    ) {
                        // Re-entering with index 1 emits the tags straight into this FlowRow's
                        // content, so they wrap across lines with itemSpacing between them both
                        // ways; passing 0 here would nest the whole card again without end.
                        ObneVexScreenLambda(state, 1)(this)
                    }
                    VerticalSpacer(Dimens.itemSpacing)
                }
            }
            else -> {
                state.badges.forEach { tag ->
                    MTSBadgeContent(text = tag.toString())
                }
            }
        }
    }
}
