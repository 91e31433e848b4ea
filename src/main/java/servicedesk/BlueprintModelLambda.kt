package servicedesk

import android.webkit.WebView
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

/**
 * The template page's web view callbacks over its view model ([model]): kind 0 gets each message the page's
 * script sends (the view model's bridge callback), kind 1 configures the created web view (the model's back
 * action goes back in it).
 */
class BlueprintModelLambda(private val model: ServiceDeskBlueprintViewModel, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> model.onWebViewCallback(arg as String)
            else -> {
                val view = arg as WebView
                // Each web view replaces the previous action.
                model.webViewAction = { view.goBack() }
            }
        }
        return Unit
    }
}
