/*
 * Holds suspending task bodies that view models and repositories call, each guarding shared work
 * with a mutex, a semaphore permit or a state check. Favourite toggling and serial registration
 * run under a mutex owned by the object passed in, while request execution takes a permit only in
 * serial mode. Font loading retries until the state's g flag is true, then publishes either the
 * composition or the last error under a lock on the state object. Emergency entry rechecks that
 * its request is still current around the network call and hands a validated meeting link to the
 * view model on the main dispatcher.
 */
package app.servicedesk

import actions.ActionConfig
import app.util3.e_2
import android.content.Context
import androidx.compose.runtime.MutableState
import feedback.DisplayMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import r7.q_2
import r7.r_2
import repositories.RequestRepository
import repositories.SerialRepository
import repositories.UserRepositoryImpl
import requests.Request
import requests.RequestMode
import unnamed.ApiScope
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.servicedesk.ServiceDeskSectionViewModel
import viewmodels.userCard.UserCardViewModel
import w5.t_2

object ViewModelTask {

    suspend fun runCategoryUpdate(model: ServiceDeskSectionViewModel, serviceId: String) {
        model.actionMutex.withLock {
            // Any missing piece (categories not loaded, service absent from every category,
            // favourite flag null) returns without acting and releases the mutex.
            val snapshot = model.categories.value ?: return@withLock
            val service = snapshot.flatMap { it.services }.firstOrNull { it.serviceId == serviceId } ?: return@withLock
            val currentFavourite = service.favourite ?: return@withLock
            val targetFavorite = !currentFavourite
            val config = ActionConfig(7)
            config.displayMode = DisplayMode.Toast
            // The action runs while the mutex is held, so a concurrent toggle waits for this block
            // to finish before reading the flag.
            model.runAction(config) { model.toggleFavourite(serviceId, targetFavorite) }
        }
    }

    suspend fun runRegistration(target: SerialRepository, id: String) {
        // Registrations through the same repository share its mutex and so run one after another.
        target.mutex.withLock {
            target.execute(null) { target.register(id) }
        }
    }

    suspend fun runCodeDetection(session: ApiScope, request: Request, repository: RequestRepository): Request =
        when (request.mode) {
            // Les demandes de ce mode passent une par une
            RequestMode.SERIAL -> repository.serialPermits.withPermit { RequestRepository.perform(session, request) }
            else -> RequestRepository.perform(session, request)
        }

    suspend fun runFontLoading(
        onRetry: suspend (Int, Throwable) -> Boolean,
        context: Context,
        spec: r_2,
        resultState: MutableState<q_2>
    ) {
        // Failures are counted and the latest exception kept; both feed onRetry and the final
        // error report.
        var failCount = 0
        var lastError: Throwable? = null

        // Charge la composition tant qu'elle n'a pas réussi ; après un échec, onRetry décide si le chargement reprend
        while (!resultState.value.g.value) {
            // After a failed attempt, the next pass calls onRetry and stops unless it
            // returns true.
            if (failCount != 0) {
                // lastError is non-null here because failCount only rises in the catch that also
                // sets it; if onRetry(1, e) returns false, only one attempt is made.
                if (!onRetry(failCount, lastError!!)) break
            }
            try {
                // A blank folder becomes null and a missing trailing slash is added; "fonts/"
                // passes unchanged.
                val fontsFolder = "fonts/".let { folder ->
                    if (folder.isBlank()) null else if (!folder.endsWith('/')) "$folder/" else folder
                }
                // A leading dot is added when absent, so ".ttf" stays ".ttf" and "ttf" would
                // become ".ttf".
                val fontExtension = ".ttf".let { extension ->
                    if (!extension.isBlank() && !extension.startsWith(".")) ".$extension" else extension
                }
                val composition = e_2.I(context, spec, null, fontsFolder, fontExtension, "__LottieInternalDefaultCacheKey__")
                val fontState = resultState.value
                // Locking the state object keeps the e check and the writes atomic with respect to
                // the error path below.
                synchronized(fontState) {
                    if (!fontState.e.value) {
                        fontState.b.value = composition
                        fontState.a.complete(composition)
                    }
                }
            } catch (e: Throwable) {
                lastError = e
                failCount++
            }
        }

        val error = lastError
        // lastError survives a later successful attempt, so the e check decides whether the error
        // is still written.
        if (!resultState.value.e.value && error != null) {
            val fontState = resultState.value
            synchronized(fontState) {
                // Double vérification dans le synchronized
                if (!fontState.e.value) {
                    fontState.c.value = error
                    fontState.a.completeExceptionally(error)
                }
            }
        }
    }

    suspend fun runEmergencyEntry(
        session: ApiScope,
        target: FirefightingViewModel,
        siteId: String,
        incidentId: String,
        requestToken: Int,
        requestJob: Job
    ) {
        // The request may already have been superseded, in which case nothing is sent.
        if (!target.isActiveRequest(siteId, incidentId, requestToken, requestJob)) return

        val registrationResult = session.api()
            .emergencyRooms
            .register(incidentId)

        // State can change while the network call is suspended, so cancellation and the request's
        // currency are checked again.
        currentCoroutineContext().ensureActive()
        if (!target.isActiveRequest(siteId, incidentId, requestToken, requestJob)) return

        if (t_2.J(registrationResult?.incidentId) != incidentId) {
            throw IllegalStateException("Emergency room registration returned a different incident")
        }
        // For these statuses the site's registering flag is cleared and a non-blank message
        // stored, but only if token and job still match; execution continues and the link check
        // below then throws, since the status is not "active".
        if (registrationResult?.status in listOf("finished", "not-created", "unavailable")) {
            target.uiState.update { current ->
                if (current.token == requestToken && current.jobs[siteId] === requestJob) {
                    val item = current.sites.getValue(siteId)
                    val message = registrationResult?.message?.takeIf { !it.isBlank() }
                    current.copy(sites = current.sites + (siteId to item.copy(registering = false, message = message)))
                } else {
                    current
                }
            }
        }

        // A URL without "://", such as "host/room", yields an empty host and is rejected; parse
        // failures also count as rejection through runCatching.
        val meetingLink = registrationResult
            ?.meetingUrl
            ?.trim()
            ?.takeIf { registrationResult.status == "active" }
            ?.takeIf { link ->
                // Le lien doit être une URL http(s) avec un hôte
                runCatching {
                    val url = t_2.a(link).b()
                    val host = link.substringAfter("://", "").substringBefore('/')
                    listOf("https", "http").contains(url.i.a_5) && !url.a.isBlank() && !host.isBlank()
                }.getOrDefault(false)
            }
        if (meetingLink == null || meetingLink.isBlank()) {
            throw IllegalStateException("Emergency room registration did not return an active meeting link")
        }

        withContext(Dispatchers.Main.immediate) {
            target.onMeetingLinkReady(siteId, incidentId, requestToken, requestJob, session, meetingLink)
        }
    }

    suspend fun runServiceLoad(session: ApiScope, target: UserCardViewModel) {
        target.services.update {
            // The users repository is cast to UserRepositoryImpl, so another implementation would
            // throw ClassCastException, and StateFlow.update may rerun this lambda, repeating the
            // fetch, if the value changes concurrently.
            val users = session.users()
            val userId = target.userId
            (users as UserRepositoryImpl).apiProvider
                .api()
                .userCards
                .fetchServices(userId)
                .toList()
        }
    }

}
