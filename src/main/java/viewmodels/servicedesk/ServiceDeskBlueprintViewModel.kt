package viewmodels.servicedesk

import analysis.NavigationRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.files.model.WebViewCallbackData
import app.servicedesk.BlueprintActionCoroutine
import app.tasks.ActionCoroutine
import viewmodels.webView.WebViewModel

class ServiceDeskBlueprintViewModel(
    route: NavigationRoute,
) : WebViewModel() {

    private val route: NavigationRoute
    val routeName: String
    private val loadingFlow: MutableStateFlow<Boolean>
    private val blueprintFlow: MutableStateFlow<Any?>
    private val failureFlow: MutableStateFlow<Throwable?>

    val failureState: StateFlow<Throwable?>
    val blueprintState: StateFlow<Any?>
    val loadingState: StateFlow<Boolean>

    init {
        this.route = route
        // The route id is copied once; later changes to the route are not reflected here.
        this.routeName = route.routeId
        // Loading starts false and the blueprint and failure start null, so observers see these
        // values before any job reports.
        this.loadingFlow = createState(false)
        this.blueprintFlow = createState(null)
        this.failureFlow = createState(null)

        this.failureState = failureFlow.asStateFlow()
        this.blueprintState = blueprintFlow.asStateFlow()
        this.loadingState = loadingFlow.asStateFlow()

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

    override suspend fun fetchBlueprint(callbackData: WebViewCallbackData) {
        // The base handling runs first, and then this model's own action runs for the same
        // callback data.
        super.fetchBlueprint(callbackData)
        runWithState(
            block = ActionCoroutine<Any?, ServiceDeskBlueprintViewModel?, WebViewCallbackData>(
                callbackData,
                this,
                null,
                20,
            ),
        )
    }
}
