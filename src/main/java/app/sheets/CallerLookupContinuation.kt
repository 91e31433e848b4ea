/*
 * Runs caller-identity lookups for an incoming number through the ServiceLocator. One path reports
 * a found or not-found result through both a callback and a deferred. The other resolves the
 * identity for a phone string and hands it to a main-thread action.
 */
package app.sheets

import app.callerIdProvider.CallerIdProvider
import app.callerIdProvider.IncomingCallService
import app.callerid.CallerIdentityEnriched
import app.ui.CallerIdManager
import androidx.compose.material3.i5_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messaging.network.CallerIdLookupResult
import unnamed.ServiceLocator
import app.core.MultiCaseLambda
import app.callerid.SuspendActionLambda

class CallerLookupContinuation(
    private val timeoutMillis: Long
) {
    /**
     * The lookup gets the same callback and deferred, so it may finish them itself; a non-null
     * result counts as found.
     */
    suspend fun lookupAndReport(
        scope: ServiceLocator,
        block: (CallerIdLookupResult) -> Unit,
        deferred: CompletableDeferred<CallerIdLookupResult>
    ) {
        // The cast throws ClassCastException if the locator returns any other caller-id type.
        val callerId = scope.getCallerId() as CallerIdManager
        val result = callerId.getCallerIdentity(timeoutMillis, MultiCaseLambda(24, block, deferred))
        // Report only if nothing has completed the deferred yet.
        if (!deferred.isCompleted) {
            val lookup = if (result == null) CallerIdLookupResult.NotFound else CallerIdLookupResult.AnyFound
            block(lookup)
            deferred.complete(lookup)
        }
    }

    suspend fun lookupAndShow(scope: ServiceLocator, phone: String, service: IncomingCallService) {
        // The callback and the fetch both receive the parsed number, not the raw string.
        val phoneNumber = CallerIdProvider.parsePhoneDigits(phone)
        val callback = i5_2(service, phoneNumber)
        // A null identity returns here without switching to the main thread.
        val identity: CallerIdentityEnriched = CallerIdProvider.fetchCallerIdentity(scope, phoneNumber, callback) ?: return
        withContext(Dispatchers.Main, SuspendActionLambda(service, identity, null, 0))
    }
}
