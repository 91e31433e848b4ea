/*
 * Renders one analysis as a rounded card: an optional caption with the preview, then the hint as
 * markdown cut to three lines. Constructing the class fixes the analysis, its id, the text colour
 * and the click callback, and calling it as a composable builds the card from them. The analysisId
 * goes into test tags on the card and on the preview, so each card can be found in UI tests.
 */
package pages.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.compose.locals.LocalAppColors
import app.theme3.LocalAppTypography
import controls.screen.Dimens
import markdown.TextWithMarkdown
import jalnefen.SmartEntityHintResponse
import app.compose.ext.testTag

class FirefightingAnalysisDisclosure(
    val analysisId: String,
    val analysis: SmartEntityHintResponse,
    val contentColor: Color,
    val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier order matters here. The first two paddings sit outside the clip, so they leave
        // an uncoloured margin around the card. The clip comes before the background, so the fill
        // gets rounded corners. The last padding insets the text inside the fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("firefighting-analysis-content-$analysisId")
                .padding(horizontal = Dimens.sectionPadding)
                .padding(bottom = Dimens.sectionPadding)
                .clip(RoundedCornerShape(size = Dimens.cardCornerRadius))
                .background(color = LocalAppColors.current.backgroundPrimary)
                .padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank preview is not shown at all
            val preview =
                analysis.hintPreview?.trim()?.takeUnless { it.isBlank() }
            // Without a preview, the hint sits directly under the card padding and has no preview
            // gap above it.
            if (preview != null) {
                Text(
                    modifier = Modifier.fillMaxWidth()
                        .testTag("firefighting-analysis-preview-$analysisId")
                        .padding(bottom = Dimens.itemSpacing),
                    text = preview,
                    style = LocalAppTypography.current.caption.regular.copy(color = LocalAppColors.current.textSecondary)
                )
            }
            // A null hint is drawn as empty text. The onClick callback is passed through
            // unchanged, so TextWithMarkdown decides when it fires and with which String.
            TextWithMarkdown(
                modifier = Modifier.fillMaxWidth(),
                text = analysis.hint ?: "",
                color = LocalAppColors.current.textPrimary,
                softWrap = true,
                maxLines = 3,
                contentColor = contentColor,
                accent = LocalAppColors.current.textLink,
                style = LocalAppTypography.current.p3.regular.copy(color = contentColor),
                onClick = onClick
            )

        }
    }

}
