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
import androidx.datastore.preferences.protobuf.l1_2
import controls.mts.MarkdownSpanStyler
import controls.screen.Dimens
import markdown.TextWithMarkdown
import jalnefen.SmartEntityHintResponse
import modifiers.testTag

/**
 * Collapsible body of one analysis card. analysisId only makes the test tags unique, and onClick
 * is handed to the markdown text.
 */
class FirefightingAnalysisDisclosure(
    val analysisId: String,
    val analysis: SmartEntityHintResponse,
    val contentColor: Color,
    val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier order matters here. The side and bottom padding come before the clip, so the
        // rounded background is inset from the edges. cardPadding comes after the background, so
        // it pads the text inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("firefighting-analysis-content-$analysisId")
                .padding(horizontal = Dimens.sectionPadding)
                .padding(bottom = Dimens.sectionPadding)
                .clip(RoundedCornerShape(size = Dimens.cardCornerRadius))
                .background(color = l1_2.x().color5())
                .padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank preview is not shown at all
            val preview =
                analysis.hintPreview?.trim()?.takeUnless { it.isBlank() }
            // The preview was trimmed above, so leading and trailing whitespace never reaches the
            // caption.
            if (preview != null) {
                Text(
                    modifier = Modifier.fillMaxWidth()
                        .testTag("firefighting-analysis-preview-$analysisId")
                        .padding(bottom = Dimens.itemSpacing),
                    text = preview,
                    style = l1_2.H().textStyles.caption.copy(color = l1_2.x().color20())
                )
            }
            // A null hint becomes an empty string, so this block is still composed when there is
            // no hint. The text is capped at three lines.
            TextWithMarkdown(
                modifier = Modifier.fillMaxWidth(),
                text = analysis.hint ?: "",
                color = l1_2.x().color9(),
                softWrap = true,
                maxLines = 3,
                contentColor = contentColor,
                accent = l1_2.x().color20(),
                style = l1_2.H().textStyles.body.copy(color = l1_2.x().color20()),
                markdownStyle = MarkdownSpanStyler(
                    contentColor = contentColor,
                    accent = l1_2.x().color20(),
                    codeColor = l1_2.x().codeColor(),
                    tableBackground = l1_2.x().color5(),
                    tableTransparent = l1_2.x().color5().copy(alpha = 0.45f)
                ),
                onClick = onClick
            )

        }
    }

}
