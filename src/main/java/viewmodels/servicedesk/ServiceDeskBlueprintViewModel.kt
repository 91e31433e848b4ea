package viewmodels.servicedesk

import analysis.NavigationRoute
import app.banner.MTSModalPageFragment
import app.ui.DeviceActionsManager
import app.ui.FragmentHelper
import app.ui.ServiceDeskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import pages.servicedesk.HelpBottomSheetFragment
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
    /** The template's page (its tapUrl), once loaded: the screen's web view shows it and the menu shares it. */
    val urlFlow: MutableStateFlow<String?>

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
        this.urlFlow = createState(null)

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

    /** The bar's star: marks the template a favourite or takes it out, on the screen and on the server. */
    fun toggleFavourite() {
        val favourite = !(blueprintFlow.value as? Boolean ?: return)
        blueprintFlow.value = favourite
        launchIo { runWithState { (it.serviceDesk as ServiceDeskRepository).setFavourite(routeName, favourite) } }
    }

    /** The menu's "Поделиться": shares the template's page. */
    fun shareLink() {
        val link = urlFlow.value ?: return
        launchIo { runWithState { (it.essentials as DeviceActionsManager).shareText(link) } }
    }

    /** The menu's "Помощь": the support's contacts (the help sheet, with its e-mail), over the template. */
    fun sendEmailFeedback() {
        viewModelScope.launch(Dispatchers.Main) {
            FragmentHelper.runWithFragmentManager { _, fragmentManager ->
                MTSModalPageFragment(titleText = "Помощь", contentFragment = HelpBottomSheetFragment()).show(fragmentManager, "c7.g")
            }
        }
    }
}
