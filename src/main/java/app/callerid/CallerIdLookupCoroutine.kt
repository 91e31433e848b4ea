/*
 * Resolves a phone number into a caller identity that can be displayed. lookupIdentity starts
 * CallerIdLookupContinuation on an IO job and waits for its result through a shared
 * CompletableDeferred, for at most CallerIdManager.lookupTimeout. It then cancels both the
 * deferred and the job, whatever the outcome. Only an AnyFound result goes on to load users for
 * the number, pick one and wrap it with a CallerIdentity in CallerIdentityEnriched.
 */
package app.callerid

import app.model.CallerIdentity
import app.state.BackgroundLauncher
import app.ui.CallerIdManager
import app.ui.ContactRepository
import app.ui.actions.UserRowViewModel
import d0.StringFormatter
import app.sheets.CallerIdLookupContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import messaging.network.LookupResult
import unnamed.ServiceLocator

/** Waits a limited time for the caller lookup and enriches the identity with the matching user. **/
internal suspend fun lookupIdentity(services: ServiceLocator, phone: Long, callback: (Any?) -> Any?): CallerIdentityEnriched? {
    val completableDeferred = CompletableDeferred<LookupResult>()
    val job = BackgroundLauncher.launchOnIo(
        CallerIdLookupContinuation(services, phone, completableDeferred, callback, null)
    )
    val finalResult = try {
        // A timeout is caught and becomes NotFound, so a slow lookup ends in null rather than an
        // exception. A cancellation of the calling coroutine is not caught here and still
        // propagates.
        withTimeout(CallerIdManager.lookupTimeout) { completableDeferred.await() }
    } catch (e: TimeoutCancellationException) {
        LookupResult.NotFound
    } finally {
        // This runs after a result, a timeout or a cancellation alike, so in every case the
        // background job is asked to stop.
        completableDeferred.cancel()
        job.cancel()
    }

    // Any result other than AnyFound, including NotFound from a timeout, means no identity.
    if (finalResult != LookupResult.AnyFound) return null

    val serviceFactory = services.getUserService() as ContactRepository

    // Prefer a user with an image, then any user, then a placeholder
    val selectedUser: UserRowViewModel = serviceFactory.loadUsers(phone.toString()).run {
        firstOrNull{ it.imageUrl.isNotEmpty() } ?: firstOrNull()?: UserRowViewModel(
            login = StringFormatter.concat(phone, "caller-id-identity?phone="),
            userId = phone.toString(),
            phone = "",
            job = "Звонит сотрудник Акме",
        )
    }

    // trim drops the joining space when a part is empty, for example first name "Anna" and an
    // empty last name give "Anna".
    return CallerIdentityEnriched(
        CallerIdentity(
            phone,
            name = (selectedUser.firstName + " " + selectedUser.lastName).trim(),
            label = selectedUser.job
        ),
        user = selectedUser
    )
}
