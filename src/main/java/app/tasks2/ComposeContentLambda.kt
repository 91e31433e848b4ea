/*
 * Runs composable content in one of several setups chosen by an index. Index 0 installs selection
 * colours, a text measurer and a text toolbar, then delegates to index 1, which runs the content.
 * Index 2 wraps the content in ContentContainer and delegates to index 3, which adds a bottom
 * spacer. Index 4 runs the content only if it is non-null. CodesCompletionLambda runs a suspend
 * callback on an IO coroutine.
 */
package app.tasks2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.rememberTextMeasurer
import app.state.BackgroundLauncher
import app.ui.AppContext
import controls.ComposeTextToolbar
import app.compose.locals.LocalThemeColors
import calendar.ContentContainer
import controls.screen.VerticalSpacer

class ComposeContentLambda(private val index: Int, private val content: (@Composable () -> Unit)?) {

    @Composable
    operator fun invoke() {
        // An index outside 0 to 4 draws nothing.
        when (index) {
            0 -> {
                // The handle uses the theme's selection colour, and the background uses the same
                // colour at 0.2 alpha.
                val selectionColors = TextSelectionColors(
                    handleColor = LocalThemeColors.current.selectionColor,
                    backgroundColor = LocalThemeColors.current.selectionColor.copy(0.2f),
                )
                val textMeasurer = rememberTextMeasurer()
                val view = LocalView.current
                // remember has no keys here, so the first toolbar is kept across recompositions.
                val textToolbar = remember { ComposeTextToolbar(view) }
                CompositionLocalProvider(
                    LocalTextSelectionColors provides selectionColors,
                    LocalTextMeasurer provides textMeasurer,
                    LocalTextToolbar provides textToolbar,
                ) {
                    ComposeContentLambda(1, content)()
                }
            }

            1 -> {
                // Indexes 1 and 3 throw NullPointerException when content is null.
                content!!.invoke()
            }

            2 -> {
                ContentContainer {
                    ComposeContentLambda(3, content)()
                }
            }

            3 -> {
                // This is null when there is no activity or no insets flow, and then no spacer is
                // added.
                val bottomSpacing = AppContext.activity?.navBarInsets?.collectAsState()
                Column {
                    content!!.invoke()
                    // Extra space below the content, as published by the activity
                    bottomSpacing?.value?.let { VerticalSpacer(it) }
                }
            }

            4 -> {
                content?.invoke()
            }
        }
    }
}

class CodesCompletionLambda(
    private val onCodes: suspend (List<*>) -> Unit,
) : (List<*>, () -> Unit) -> Unit {

    override fun invoke(codes: List<*>, completionHandler: () -> Unit) {
        // invoke returns at once. completionHandler runs only after onCodes returns normally, so
        // it is skipped if onCodes throws.
        BackgroundLauncher.launchOnIo {
            onCodes(codes)
            completionHandler()
        }
    }
}
