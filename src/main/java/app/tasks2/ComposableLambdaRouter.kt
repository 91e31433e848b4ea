/*
 * Picks one behaviour from the constructor id. Ids 0 and 1 get a view model for a navigation
 * back-stack entry inside a Compose replace group, while ids 27 and 28 decide whether to retry an
 * HTTP request after an exception or a response. Each branch casts its untyped arguments, so
 * callers must pass the types that branch expects. Any other id throws an error.
 */
package app.tasks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.unwrapCancellationException
import unnamed.viewModel
import viewmodels.auth.SecureCodeSetupViewModel
import viewmodels.auth.SecureCodeViewModel
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

// Dispatches to one of several composable or retry lambdas, picked by id.
class ComposableLambdaRouter(
    val id: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The return type is Any? so that one class can return a view model for the composable
     * branches and a Boolean for the retry branches.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (id) {
            0 -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val changed = p3 as Int
                // This group must be closed by endReplaceGroup before returning. Tracing starts
                // and ends under the same check, so the two calls stay paired.
                composer.startReplaceGroup(1528439649)
                if (isTraceInProgress()) {
                    traceEventStart(
                        1528439649, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:426)"
                    )
                }
                // The view model is scoped to the back-stack entry and uses its default creation
                // extras. The flag keeps bits 1–3 of changed and shifts them up by three: changed
                // = 6 gives 6 and 14 = 6, then 6 shl 3 = 48, then 48 and 112 = 48.
                val model = viewModel(
                    SecureCodeViewModel::class, entry, null, null, entry.defaultViewModelCreationExtras,
                    composer, (changed and 0xe) shl 3 and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return model
            }
            1 -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                val changed = p3 as Int
                composer.startReplaceGroup(123865549)
                if (isTraceInProgress()) {
                    traceEventStart(
                        123865549, changed, -1,
                        "activities.MainActivity.installNavigationGraph.<anonymous> (MainActivity.kt:432)"
                    )
                }
                // This follows the same steps as id 0, with its own group key and view model
                // class.
                val model = viewModel(
                    SecureCodeSetupViewModel::class, entry, null, null, entry.defaultViewModelCreationExtras,
                    composer, (changed and 0xe) shl 3 and 0x70, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return model
            }
            27 -> {
                // Retries on any failure except timeouts and cancellation
                val context = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequestBuilder
                val cause = p3 as Throwable
                // The timeout checks use the unwrapped cause, so a timeout wrapped in a
                // cancellation still counts as a timeout. The cancellation check uses the original
                // cause.
                val unwrapped = cause.unwrapCancellationException()
                return unwrapped !is HttpRequestTimeoutException &&
                    unwrapped !is ConnectTimeoutException &&
                    unwrapped !is SocketTimeoutException &&
                    cause !is CancellationException
            }
            28 -> {
                // Retries on server errors
                val context = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequest
                val response = p3 as HttpResponse
                val status = response.status.value
                // Only statuses 500 through 599 return true, so 503 retries while 499 and 600 do
                // not.
                return (status >= 500 && status < 600)
            }
        }
        // The other ids stand in ComposableLambdaRouter.2.kt until their classes compile.
        error("ComposableLambdaRouter id $id is not built")
    }
}
