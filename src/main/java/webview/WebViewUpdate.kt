package webview

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.webkit.WebView
import app.domain.model.ItemAction
import ru.telvolin.app.R

/**
 * The AndroidView update of webview.WebView: re-themes the view when the dark mode flag changes and
 * loads the source when it differs from the one loaded last.
 */
class WebViewUpdate(
    val entry: DarkThemeState,
    val stateView: PendingState,
    val requested: WebSource,
    val listener: WebViewConfiguration,
    val flag: Boolean,
) : (WebView) -> Unit {

    override fun invoke(view: WebView) {
        // Re-apply the WebView theme only when the dark mode flag changes
        if (entry.darkTheme != flag) {
            entry.darkTheme = flag
            val context = view.context
            (context as? ContextThemeWrapper)?.setTheme(if (flag) R.style.WebView_Dark else R.style.WebView_Light)
            // This is a copy of the unchanged configuration. It is dispatched so the view runs
            // its configuration-change handling after the theme switch.
            val previousConfig = Configuration(view.resources.configuration)
            view.dispatchConfigurationChanged(previousConfig)
            view.invalidate()
        }

        // Load only when the requested source differs from the current one
        if (stateView.content != requested) {
            // The source is stored before loading, so a repeat call with an equal source (by
            // WebSource equality) does not reload.
            stateView.content = requested
            // Loading is reported before the load call starts.
            listener.pageStateChanged(ItemAction.Loading, view)

            when (requested) {
                is HtmlSource ->
                    view.loadDataWithBaseURL(requested.baseUrl, requested.htmlContent, "text/html", "UTF-8", null)

                is UrlSource ->
                    view.loadUrl(requested.navigationUrl)
            }
        }
    }
}
