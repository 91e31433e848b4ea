package viewmodels.base

import actions.ViewModelAction
import app.navigation.types.AlertConfig
import analysis.ErrorResult
import analysis.NavigationRoute
import androidx.lifecycle.viewModelScope
import collectors.UpdateCollector
import com.rickclephas.kmp.observableviewmodel.ViewModel
import delegates.ProviderDelegate
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import providers.ProviderSelector
import requests.ResultRequest
import sheets.CollectLatestAction
import sheets.DefaultViewState
import app.sheets.ForwardSuspendLambda
import sheets.RequestBlock
import sheets.ResultCapture
import sheets.UpdateHandler
import app.sheets.ViewModelLauncher
import app.sheets.ViewState
import ui.ApiModel
import unnamed.AppComponent
import unnamed.ProvidedRequest
import unnamed.ServiceLocator

abstract class BaseViewModel(
    initialState: ViewState = DefaultViewState
) : ViewModel(), ApiModel {

    /**
     * Guards onAppear, onDisappear and onResume, so repeated calls return early without launching
     * again.
     */
    private var appeared = false
    /**
     * Counts only the runWithState calls that passed an explicit state; the default state is
     * restored when it drops back to zero.
     */
    private var activeRequests = 0
    private val initialState = initialState

    private val provider: ServiceLocator by ProviderDelegate(1)

    private var ready = true

    private val mutableState: MutableStateFlow<ViewState> =
        createState(initialState)

    private val loadingState: MutableStateFlow<Boolean> =
        createState(false)

    open fun defaultState(): ViewState = DefaultViewState

    val state: StateFlow<ViewState> =
        mutableState.asStateFlow()

    val loading: StateFlow<Boolean> =
        loadingState.asStateFlow()

    fun <T> createState(value: T): MutableStateFlow<T> {
        return MutableStateFlow(value)
    }

    suspend fun collectEvents(
        component: AppComponent,
        handler: UpdateHandler
    ) {
        component.events().collect(UpdateCollector(this, handler))
    }

    fun fetchValue(block: Function1<*, Any?>): Any? {
        return provider.fetchAndDecode(block)
    }

    fun fetchString(): String? {
        return provider.fetchAndDecode(ProviderSelector(24)) as String?
    }

    /**
     * Returns true only on the first call after construction or after onDisappear.
     */
    open fun onAppear(): Boolean {
        if (appeared) return false

        println("${this::class.simpleName} -> appeared")
        appeared = true

        launchIo(ViewModelLauncher(this, null, 0))
        return true
    }

    open fun onDisappear() {
        if (!appeared) return

        println("${this::class.simpleName} -> disappeared")
        appeared = false

        launchIo(ViewModelLauncher(this, null, 1))
    }

    /**
     * Pause has no appeared guard and launches on every call, unlike resume.
     */
    open fun onPause() {
        println("${this::class.simpleName} -> paused")
        launchIo(ViewModelLauncher(this, null, 2))
    }

    open fun onResume() {
        // Resume is ignored unless the view is currently appeared.
        if (!appeared) return

        println("${this::class.simpleName} -> resumed")
        launchIo(ViewModelLauncher(this, null, 3))
    }

    open suspend fun onStart() {}

    open suspend fun onStop() {}

    open suspend fun onPaused() {}

    open suspend fun onResumed() {}

    fun launchOn(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch(context, block = ForwardSuspendLambda(block, null, 0))
    }

    /**
     * Reports the flag that onAppear and onDisappear toggle.
     */
    override fun isAppeared(): Boolean {
        return appeared
    }

    open fun onRoute(route: NavigationRoute) {}

    suspend fun runWithState(
        state: ViewState? = null,
        alert: AlertConfig? = null,
        block: suspend CoroutineScope.() -> Unit
    ): ErrorResult {

        // While a request with an explicit state runs, that state is shown
        if (state != null) {
            mutableState.value = state
            activeRequests++
        }

        val locator = provider
        val result = locator.component.requestRunner().execute(
            this,
            alert,
            true,
            ProvidedRequest(RequestBlock(block, null, 1), locator, null, 0)
        )

        // Only calls that incremented decrement. With two stateful calls overlapping, the first to
        // finish leaves the state in place and the second resets it.
        if (state != null && --activeRequests == 0) {
            // Resets to defaultState(), not to the initialState passed to the constructor.
            mutableState.value = defaultState()
        }

        return result
    }

    suspend fun <T> collectLatest(
        flow: Flow<T>,
        onLoading: () -> Unit = ViewModelAction(this, 4),
        alert: AlertConfig? = null,
        delayMillis: Long = 0L,
        transform: Function1<*, Any?> = ProviderSelector(25),
        block: suspend CoroutineScope.(T) -> Unit
    ) {
        flow.collectLatest(
            CollectLatestAction(transform, this, onLoading, alert, delayMillis, block, null)
        )
    }

    suspend fun runLoading(
        flow: MutableStateFlow<Boolean>,
        alert: AlertConfig? = null,
        block: suspend CoroutineScope.() -> Unit
    ): ErrorResult {

        // The flag is raised before the request and cleared after it returns. No view state is
        // passed, so the shared counter is untouched.
        flow.value = true

        val result = runWithState(null, alert, RequestBlock(block, null, 0))

        flow.value = false

        return result
    }

    suspend fun awaitResult(
        value: Boolean?,
        request: ResultRequest
    ): Any? {
        // Seeded with value, so the caller gets value back when the block does not overwrite it.
        val result = Ref.ObjectRef<Any?>()
        result.element = value
        runWithState(block = ResultCapture(result, request, null, 0))
        return result.element
    }

    suspend fun awaitResultOf(
        block: suspend CoroutineScope.() -> Any?
    ): Any? {
        // Starts null and stays null if the block stores no result.
        val result = Ref.ObjectRef<Any?>()
        runWithState(block = ResultCapture(result, block, null, 1))
        return result.element
    }

    suspend fun onMain() {
        withContext(Dispatchers.Main, ViewModelLauncher(this, null, 4))
    }

    fun launchIo(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Every lifecycle and request launch goes through here, on the IO dispatcher within
        // viewModelScope.
        return launchOn(Dispatchers.IO, block)
    }
}
