/*
 * Decodes the key as JSON into nullable WebViewCallbackData and sends it to the view model as
 * feedback. Any other variant runs that variant 0 decoding inside runWithState.
 */
package app.webview

import app.domain.model.PreferencesHolder
import app.files.model.WebViewCallbackData
import kotlinx.serialization.builtins.nullable
import viewmodels.webView.WebViewModel

class WebViewStateCoroutine(
    val key: String,
    val viewModel: WebViewModel,
    val variant: Int,
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                val data = PreferencesHolder.json.decodeFromString(
                    WebViewCallbackData.serializer().nullable,
                    key
                )
                // A JSON null decodes to null, so nothing is sent, and malformed JSON makes
                // decodeFromString throw.
                if (data != null) {
                    viewModel.sendFeedback(data)
                }
            }

            else -> viewModel.runWithState {
                WebViewStateCoroutine(key, viewModel, 0)()
            }
        }
    }
}
