package app.forms

import app.api.TaggedHolder
import app.domain.model.ItemAction
import multipart.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.scope.ViewModelScope
import unnamed.ServiceLocator

internal class WebViewModel2 internal constructor(
    override val id: String,
    app: ServiceLocator,
    override val viewModelScope: ViewModelScope,
    val htmlContent: String,
    val title: String,
    val loader: DashboardRepository,
    val dispatcher: FormFunctionAdapter,
) : TabItem() {

    internal val loadingState = MutableStateFlow(false)
    /**
     * Count starts at 1 and the limit below is 3, so a failure is retried twice, then reported
     * once.
     */
    internal val retryState = SearchState().apply {
        count = 1
    }

    override val content: TaggedHolder? = null
    override val name: String? = null
    override val isEnabled: Boolean = true

    override fun configure(builder: FormBuilder) {
        // Nothing to configure
    }

    fun onStateChanged(state: ItemAction, retry: () -> Unit) {
        // Retry handling applies to the third state only
        when (state.ordinal) {
            0, 1 -> {}
            2 -> {
                // After the report, later failures are ignored; enabled is never reset in this
                // class.
                val action = if (retryState.enabled) {
                    RetryDecision.Ignore
                } else {
                    if (retryState.count < 3) {
                        retryState.count++
                        RetryDecision.Retry
                    } else {
                        retryState.enabled = true
                        RetryDecision.Report
                    }
                }
                when (action) {
                    RetryDecision.Retry -> retry.invoke()
                    // The report passes retry to dispatcher, so another attempt happens only if
                    // dispatcher calls it.
                    RetryDecision.Report -> dispatcher.invoke { retry() }
                    RetryDecision.Ignore -> {}
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
