/*
 * Declares a nullable text-measurer local, which is null unless provided. It also declares a theme
 * wrapper that follows the system dark mode when darkTheme is null, and it sets up content through
 * index 0.
 */
package app.tasks2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextMeasurer
import calendar.CalendarThemed

val LocalTextMeasurer = compositionLocalOf<TextMeasurer?> { null }

@Composable
fun DesignSystemWithSelectionColors(
    darkTheme: Boolean? = null,
    content: @Composable () -> Unit,
) {
    CalendarThemed(
        darkTheme = darkTheme ?: isSystemInDarkTheme(),
    ) {
        ComposeContentLambda(0, content)()
    }
}
