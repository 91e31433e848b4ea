package viewmodels.webView

import app.domain.model.ItemAction
import kotlinx.coroutines.flow.MutableStateFlow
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
}
