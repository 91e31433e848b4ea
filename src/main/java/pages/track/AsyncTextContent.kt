package pages.track

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import app.compose.locals.LocalAppColors
import app.domain.model.ItemAction
import app.text.TextColor
import app.theme3.LocalTypography
import markdown.TextWithMarkdown

/**
 * A description's or comment's text, drawn from its markdown: each new text reports Loading, counts
 * one more change in [changeCount] and reports Default once it is laid out for drawing.
 */
@Composable
fun AsyncTextContent(
    key: String,
    changeCount: MutableIntState,
    testTag: String,
    onLoadingState: (ItemAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    LaunchedEffect(key) {
        onLoadingState(ItemAction.Loading)
        changeCount.intValue++
        onLoadingState(ItemAction.Default)
    }
    TextWithMarkdown(
        text = key,
        modifier = modifier.testTag(testTag),
        color = LocalAppColors.current.textPrimary,
        style = LocalTypography.current.p3.regular,
    )
}

/** The same for a text that a state holds. */
@Composable
fun AsyncTextContent(
    value: State<String>,
    changeCount: MutableIntState,
    testTag: String,
    onLoadingState: (ItemAction) -> Unit,
    modifier: Modifier = Modifier,
) = AsyncTextContent(value.value, changeCount, testTag, onLoadingState, modifier)

/** A plain text line of a screen, in the [textColor] emphasis. */
@Composable
fun AppText(text: String, testTag: String, textColor: TextColor = TextColor.High) {
    Text(
        text = text,
        modifier = Modifier.testTag(testTag),
        color = if (textColor == TextColor.High) LocalAppColors.current.textPrimary else LocalAppColors.current.textSecondary,
        style = LocalTypography.current.p3.regular,
    )
}

/** Keeps the content clear of the system bars, above and below when [vertical]. */
fun Modifier.safePadding(vertical: Boolean): Modifier =
    if (vertical) navigationBarsPadding() else this

/** Draws the content at [alpha] (a fade between the placeholder and the text). */
fun Modifier.themedAlpha(alpha: Float): Modifier = alpha(alpha)
