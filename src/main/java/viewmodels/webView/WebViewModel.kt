package viewmodels.webView

import app.domain.model.ItemAction
import app.files.model.WebViewCallbackData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import viewmodels.base.BaseViewModel

/**
 * Base of the screens that show a web page: the page's load state, the loading flag and the
 * action that the page's web view registers (such as going back).
 */
abstract class WebViewModel : BaseViewModel() {

    val webViewState: MutableStateFlow<ItemAction> =
        createState(ItemAction.Default)

    val loadingState: MutableStateFlow<Boolean> =
        createState(false)

    /** Set by the web view once it exists; each web view replaces the previous action. */
    var webViewAction: (() -> Unit)? = null

    /** Handles one message that the page sent through the bridge (action and payload). */
    open suspend fun handleEvent(event: WebViewCallbackData) {}

    /** Shows the page's content; screens that hold it back until ready override this. */
    open suspend fun reveal() {}

    /** The bridge's callback: the page's message as JSON ({"action", "payload"}). */
    fun onWebViewCallback(json: String) {
        val event = callbackJson.decodeFromString(WebViewCallbackData.serializer(), json)
        launchIo { handleEvent(event) }
    }

    private companion object {
        val callbackJson = Json { ignoreUnknownKeys = true }
    }
}
