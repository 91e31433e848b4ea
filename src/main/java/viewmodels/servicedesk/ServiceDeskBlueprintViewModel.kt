package viewmodels.servicedesk

import analysis.NavigationRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.files.model.WebViewCallbackData
import app.servicedesk.BlueprintActionCoroutine
import app.ui.LinkHandler
import viewmodels.webView.WebViewModel

class ServiceDeskBlueprintViewModel(
    route: NavigationRoute,
) : WebViewModel() {

    private val route: NavigationRoute
    val routeName: String
    val loadingFlow: MutableStateFlow<Boolean>
    val blueprintFlow: MutableStateFlow<Any?>
    val failureFlow: MutableStateFlow<Throwable?>

    val failureState: StateFlow<Throwable?>
    val blueprintState: StateFlow<Any?>

    init {
        this.route = route
        // The route id is copied once; later changes to the route are not reflected here.
        this.routeName = route.routeId
        // Loading starts false and the blueprint and failure start null, so observers see these
        // values before any job reports.
        this.loadingFlow = loadingState
        this.blueprintFlow = createState(null)
        this.failureFlow = createState(null)

        this.failureState = failureFlow.asStateFlow()
        this.blueprintState = blueprintFlow.asStateFlow()

        // Both jobs are started from init, and nothing here waits for either of them.
        launchIo(
            BlueprintActionCoroutine(
                this,
                null,
                0,
            )
        )
        launchIo(
            BlueprintActionCoroutine(
                this,
                null,
                1,
            )
        )
    }

    override suspend fun handleEvent(callbackData: WebViewCallbackData) {
        // The base handling runs first, and then this model's own action runs for the same
        // callback data: a link the page hands on opens in the app.
        super.handleEvent(callbackData)
        runWithState { locator ->
            callbackData.payload?.takeIf { callbackData.action == "open" }
                ?.let { (locator.linkHandler as LinkHandler).handleLink(it, null, true) }
        }
    }
}
