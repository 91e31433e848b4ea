/*
 * Base for screen view models: it holds the screen's ViewState flow and a loading flag, tracks
 * whether the screen is appeared, and runs requests through the service locator's error handler.
 * The lifecycle calls launch a ViewModelLauncher step on the IO dispatcher, and the empty suspend
 * hooks are for subclasses to override. executeWithState can show a given state while a request
 * runs and counts overlapping requests, so the default state returns only after the last one ends.
 * runWithState, runLoading, collectLatest and the awaitResult pair all build on it.
 */
package viewmodels.base

import app.navigation.types.AlertConfig
import analysis.ErrorResult
import analysis.NavigationRoute
import androidx.lifecycle.viewModelScope
import app.sheets.CollectResultContinuation
import app.sheets.ScreenStates
import app.sheets.ViewModelLauncher
import app.sheets.ViewState
import app.sheets.VisibilityState
import app.ui.AuthManager
import com.rickclephas.kmp.observableviewmodel.ViewModel
import delegates.ProviderDelegate
import events.EntityInput
import events.ViewModelLifeCycleEvent
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import messaging.network.ErrorSource
import unnamed.ServiceLocator

abstract class BaseViewModel(
    initialState: ViewState = ScreenStates.idleState
) : ViewModel(), ErrorSource {

    /**
     * Guards the appear/disappear pair, so that repeated calls launch their launcher step only
     * once per transition.
     */
    private var appeared = false
    /**
     * Counts only the requests started with an explicit state. Requests without one never touch
     * it.
     */
    private val activeRequests = AtomicInteger()
    val initialState = initialState

    protected val serviceLocator: ServiceLocator by ProviderDelegate()

    var ready = true

    /** The view model whose scope its shared flows live in (scopes.scopeOf). */
    val scopeOwner: BaseViewModel get() = this

    /**
     * Starts at the constructor's initialState, while defaultState is what requests reset it to
     * afterwards.
     */
    val mutableState: MutableStateFlow<ViewState> =
        createState(initialState)

    private val loadingState: MutableStateFlow<Boolean> =
        createState(false)

    /**
     * The flag that onMain raises while it runs (read by ViewModelLauncher).
     */
    fun loadingFlow(): MutableStateFlow<Boolean> = loadingState

    open fun defaultState(): ViewState = ScreenStates.idleState

    val state: StateFlow<ViewState> =
        mutableState.asStateFlow()

    open val loading: StateFlow<Boolean> =
        loadingState.asStateFlow()

    fun <T> createState(value: T): MutableStateFlow<T> {
        return MutableStateFlow(value)
    }

    /** The scope that derived flows are shared in: the model's own, cancelled when it is cleared. */
    fun createScope(): CoroutineScope = viewModelScope

    /**
     * Collecting a SharedFlow never completes normally, so this suspends until the calling
     * coroutine is cancelled.
     */
    suspend fun collectEvents(
        component: ServiceLocator,
        handler: suspend (EntityInput) -> Unit
    ) {
        (component.eventBus.second as SharedFlow<EntityInput>).collect { handler(it) }
    }

    /**
     * Sends the lifecycle step out on the event bus as a ViewModelLifeCycleEvent.
     */
    suspend fun collectState(locator: ServiceLocator, state: VisibilityState) {
        locator.eventBus.emitValue(ViewModelLifeCycleEvent(this, state))
    }

    /**
     * The result is nullable, so callers supply their own fallback.
     */
    fun <T> fetchValue(block: (ServiceLocator) -> T): T? {
        return serviceLocator.errorHandler.safeFetch(block)
    }

    fun fetchString(): String? {
        return fetchValue { (it.auth as AuthManager).login }
    }

    /**
     * Returns true only on the hidden-to-appeared transition; calls while already appeared return
     * false and launch nothing.
     */
    open fun onAppear(): Boolean {
        if (appeared) return false

        println("${this::class.simpleName} -> appeared")
        appeared = true

        launchIo { ViewModelLauncher(this@BaseViewModel, 0)(this) }
        return true
    }

    open fun onDisappear() {
        if (!appeared) return

        println("${this::class.simpleName} -> disappeared")
        appeared = false

        launchIo { ViewModelLauncher(this@BaseViewModel, 1)(this) }
    }

    /**
     * Unlike onResume, this has no appeared check, so it runs even for a screen that never
     * appeared.
     */
    open fun onPause() {
        println("${this::class.simpleName} -> paused")
        launchIo { ViewModelLauncher(this@BaseViewModel, 2)(this) }
    }

    open fun onResume() {
        if (!appeared) return

        println("${this::class.simpleName} -> resumed")
        launchIo { ViewModelLauncher(this@BaseViewModel, 3)(this) }
    }

    open suspend fun onCreate() {}

    open suspend fun onStart() {}

    open suspend fun onStop() {}

    open suspend fun onPaused() {}

    open suspend fun onResumed() {}

    open suspend fun onDestroy() {}

    /**
     * Launched in viewModelScope, so the job ends when the model is cleared.
     */
    fun launchOn(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch(context, block = block)
    }

    fun isAppeared(): Boolean {
        return appeared
    }

    /**
     * Failures are shown to the user only while the screen is appeared.
     */
    override fun shouldHandleErrors(): Boolean = isAppeared()

    open fun onRoute(route: NavigationRoute) {}

    suspend fun runWithState(
        alert: AlertConfig? = null,
        block: suspend (ServiceLocator) -> Unit
    ): ErrorResult = executeWithState(null, alert, block)

    /**
     * Example: two requests with states overlap, and the counter goes 1, then 2. The first to
     * finish brings it to 1 and the state stays. The second brings it to 0 and defaultState is
     * shown.
     */
    suspend fun executeWithState(
        state: ViewState? = null,
        alert: AlertConfig? = null,
        block: suspend (ServiceLocator) -> Unit
    ): ErrorResult {

        // While a request with an explicit state runs, that state is shown
        if (state != null) {
            mutableState.value = state
            activeRequests.incrementAndGet()
        }

        val locator = serviceLocator
        val result = locator.errorHandler.context(
            this,
            alert,
            true
        ) { block(locator) }

        // The decrement happens only when a state was given, matching the increment above.
        if (state != null && activeRequests.decrementAndGet() == 0) {
            mutableState.value = defaultState()
        }

        return result
    }

    /**
     * transform is not applied; each value goes to block as it is.
     */
    suspend fun <T> collectLatest(
        flow: Flow<T>,
        onLoading: () -> Unit = { mutableState.value = ScreenStates.loadingState },
        alert: AlertConfig? = null,
        delayMillis: Long = 0L,
        transform: (T) -> Any? = { it },
        block: suspend CoroutineScope.(T) -> Unit
    ) {
        // Each value shows the loading state, waits delayMillis (a newer value cancels the wait)
        // and then runs the block as a request.
        flow.collectLatest { value ->
            onLoading()
            delay(delayMillis)
            runWithState(alert) { coroutineScope { block(value) } }
            // Restores the default only when the screen still shows loadingState and no
            // explicit-state request is running. A custom onLoading that shows another state
            // leaves that state in place.
            if (mutableState.value == ScreenStates.loadingState && activeRequests.get() == 0) mutableState.value = defaultState()
        }
    }

    /**
     * The given flag is true for the whole request and is lowered only after runWithState returns.
     */
    suspend fun runLoading(
        flow: MutableStateFlow<Boolean>,
        alert: AlertConfig? = null,
        block: suspend (ServiceLocator) -> Unit
    ): ErrorResult {

        flow.value = true

        val result = runWithState(alert, block)

        flow.value = false

        return result
    }

    /**
     * The Ref starts at value, and whatever its element holds after the request is returned.
     */
    suspend fun awaitResult(
        value: Boolean?,
        request: suspend (ServiceLocator) -> Any?
    ): Any? {
        val result = Ref.ObjectRef<Any?>()
        result.element = value
        runWithState(block = CollectResultContinuation(result, request)::invoke)
        return result.element
    }

    /**
     * Same as awaitResult, but the Ref starts at null.
     */
    suspend fun awaitResultOf(
        block: suspend (ServiceLocator) -> Any?
    ): Any? {
        val result = Ref.ObjectRef<Any?>()
        runWithState(block = CollectResultContinuation(result, block)::invoke)
        return result.element
    }

    /**
     * Runs the launcher step on Dispatchers.Main, not IO.
     */
    suspend fun onMain() {
        withContext(Dispatchers.Main) { ViewModelLauncher(this@BaseViewModel, 4)(this) }
    }

    /** Runs [block] in this model's scope, as [launchIo] does (the attribute groups' loads). */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchIo(block)

    fun launchIo(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return launchOn(Dispatchers.IO, block)
    }
}
