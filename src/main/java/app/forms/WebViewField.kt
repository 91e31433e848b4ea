package app.forms

import app.api.TaggedHolder
import app.domain.model.ItemAction
import io.ktor.client.request.forms.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator
import android.net.Uri

internal class WebViewField internal constructor(
    override val id: String,
    app: ServiceLocator,
    override val scope: CoroutineScope,
    val htmlContent: String,
    val title: String,
    val loader: () -> Unit,
    val dispatcher: (() -> Unit) -> Unit,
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
    override val hint: String? = null
    override val isEnabled: Boolean = true

    /** The address the page's relative links resolve against: the item's title, where it has one. */
    val baseUrl: String? get() = title.ifEmpty { null }

    /** The load state of the page, which the form screen sets once the page has loaded. */
    val loadState = PageLoadState()

    /** A link tapped on the page: the page follows it. */
    fun onEvent(uri: Uri): Boolean = false

    /** A message the page posts to the app. */
    fun onError(message: String) {
        println("form web view: $message")
    }

    override fun configure(builder: FormBuilder) {
        // Nothing to configure
    }

    fun onStateChanged(state: ItemAction, retry: () -> Unit) {
        // Retry handling applies to the Error state only
        when (state) {
            ItemAction.Default, ItemAction.Loading -> {}
            ItemAction.Error -> {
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
        }
    }

    /** What a failed load leads to: another try, one report, or nothing more. */
    enum class RetryDecision { Retry, Report, Ignore }

    class PageLoadState {
        var status: Int = 0
        var failed: Boolean = false
    }
}
