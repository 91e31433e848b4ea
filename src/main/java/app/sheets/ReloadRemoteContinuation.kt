/*
 * Decides whether a failed request should trigger a remote caller reload, and moves a view model
 * into a state that reruns a target action. reloadRemote stores a fresh lookup in the shared
 * reference and sets the shared flag. reloadIfNeeded either resets the model to its default state
 * or runs a delayed action under a new state.
 */
package app.sheets

import analysis.ErrorResult
import app.api.StatusException
import app.factory.JsonContentType
import app.navigation.types.AlertConfig
import app.ui.CallerIdManager
import app.ui.LookupMode
import errors.ApiFailure
import kotlin.jvm.internal.Ref
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel
import kotlinx.coroutines.delay

class ReloadRemoteContinuation(
    private val firstArg: Ref.ObjectRef<Any?>,
    private val secondArg: CallerIdManager,
    private val timeoutMillis: Long,
    private val predicate: (Any?) -> Boolean,
    private val target: Ref.BooleanRef
) {
    var pendingValue: Any? = null

    suspend fun reloadRemote(result: ErrorResult) {
        // A result with no error leaves both shared references unchanged.
        val failure = result.error ?: return
        // Only failures carrying the expected status trigger a remote reload.
        val matches = (failure is ApiFailure && failure.source.kind() == JsonContentType.expectedType) ||
                (failure is StatusException && failure.statusCode == JsonContentType.expectedType)
        if (!matches) return
        // The flag is set only after the lookup returns, so a throwing lookup leaves it untouched.
        firstArg.element = secondArg.findCaller(timeoutMillis, predicate, LookupMode.ReloadRemote)
        target.element = true
    }

    suspend fun reloadIfNeeded(
        model: BaseViewModel,
        factory: () -> ViewState,
        alert: AlertConfig,
        target: suspend (ServiceLocator, Any?) -> Unit,
        predicate: (Any?) -> Boolean,
        timeoutMillis: Long,
        pending: Any?
    ) {
        // A pending value that the predicate rejects resets the model instead of running the
        // action.
        if (!predicate(pending)) {
            model.mutableState.value = model.defaultState()
        } else {
            val state = factory()
            model.executeWithState(state, alert) { scope ->
                if (timeoutMillis > 0) delay(timeoutMillis)
                target(scope, pending)
            }
        }
    }
}
