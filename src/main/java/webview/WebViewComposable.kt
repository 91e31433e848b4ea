package webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * The web view as Kotlin screens call it: shows source in a WebView set up by configuration.
 * The body is WebViewKt.WebView, the composable in its compiled form.
 */
@Composable
fun WebView(modifier: Modifier = Modifier, source: WebSource, configuration: WebViewConfiguration) {
    WebViewKt.WebView(modifier, source, configuration, currentComposer, 0, 0)
}
