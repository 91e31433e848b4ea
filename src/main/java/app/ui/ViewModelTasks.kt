/*
 * Holds suspend helpers that view models and connections call to run work through their own
 * runInScope or launchRequest wrappers, each handing a ServiceLocator to the work. Two of them
 * loop until the caller's CoroutineScope is cancelled, waiting between rounds. The room task keeps
 * room state in a shared flow and clears its own entry afterwards. The remaining helpers upload a
 * file into a caller-owned list or open a filter dialog, and they change nothing else.
 */
package app.ui

import app.navigation.types.AlertConfig
import app.messaging.MessageAttachmentContainer
import app.files.model.PlatformFile
import app.forms.serialization.FormFilterModel
import app.forms.UpdateFilterStateFunction
import app.data.response.FormFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import requests.RequestSettings
import unnamed.ServiceLocator
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.forms.FormFilterableViewModel
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds

object ViewModelTasks {

    suspend fun loadWidgets(
        widgets: List<(ServiceLocator) -> Unit>,
        repository: DashboardRepository,
    ) {
        // Runs the tasks one after another, in list order
        for (task in widgets) {
            repository.runInScope(null) { services ->
                task(services)
            }
        }
    }

    suspend fun loadFile(
        files: ArrayList<Pair<Int, MessageAttachmentContainer>>,
        file: PlatformFile,
        repository: AccountRepository,
        links: List<String>?,
        index: Int,
    ) = repository.runInScope(null) { services ->
        val uploaded = services.getRepositories().fileRepository.uploadFile(file)
        if (uploaded != null) {
            // The key is the index plus the number of links, so two links and index 1 give key 3,
            // and a null links list counts as zero. A null upload result adds no entry, which can
            // leave the list without that key.
            files.add((index + (links?.size ?: 0)) to MessageAttachmentContainer(attachment = uploaded))
        }
    }

    suspend fun connectLoop(
        connection: SignalRConnection,
        scope: CoroutineScope,
    ) {
        val services = connection.services
        val mutex = connection.connectMutex
        // The loop ends only when the scope is cancelled, and then it falls through to the exit
        // log line.
        while (scope.isActive) {
            // Skip the attempt while another one still holds the lock
            if (!mutex.isLocked)
                // connectOnce runs while the mutex is held, so any other code that locks
                // connectMutex waits until this attempt ends.
                mutex.withLock {
                    connection.runInScope(null) {
                        connection.connectOnce()
                    }
                }

            // Being offline takes priority, so an offline client waits 30 seconds even if the hub
            // still reports a connection. A client that is online but not connected retries after
            // 10 seconds.
            val retryDelay = when {
                !services.getAppConfig().isOnline -> 30.seconds
                connection.isConnected(connection.hubConnection) -> 15.seconds
                else -> 10.seconds
            }
            // The wait runs in its own job, stored in reconnectJob, so cancelling that job ends
            // join early and the next attempt starts at once.
            val job = scope.launch { delay(retryDelay) }
            connection.reconnectJob = job
            job.join()
        }
        services.getLogger().log("${connection.tag} Reconnection loop exited")
    }

    suspend fun delayLoop(
        scope: CoroutineScope,
        interval: Int,
        model: VeltaLixBlockViewModel,
        entityId: String,
        block: (String) -> Unit,
    ) {
        while (scope.isActive) {
            // The wait comes first, so block first runs one full interval (given in seconds) after
            // the loop starts, not right away.
            delay(interval.seconds)
            model.runInScope(null) {
                block(entityId)
            }
        }
    }

    suspend fun showToastTask(
        model: FirefightingViewModel,
        entityId: String,
        label: String,
        interval: Int
    ) {
        // The caller's job is captured before the request starts, so loadRoom can register it and
        // the finally block can compare against it.
        val job = coroutineContext.job
        try {
            model.launchRequest(
                RequestSettings().apply { alertType = AlertConfig.Toast }
            ) {
                model.loadRoom(entityId, label, interval, job)
            }
        } finally {
            // Reset the room only while this job is still the one registered for it
            model.roomsState.update {
                // getValue requires entityId to be present in rooms whenever this job is
                // registered. A changed interval or a newer job leaves the state untouched.
                if (it.interval == interval && it.roomJobs[entityId] == job) {
                    it.copy(
                        rooms = it.rooms + (entityId to it.rooms.getValue(entityId).copy(isLoading = false)),
                        roomJobs = it.roomJobs - entityId
                    )
                } else {
                    it
                }
            }
        }
    }

    suspend fun updateFilterState(
        services: ServiceLocator,
        model: FormFilterableViewModel,
        group: FormFilterModel,
        filter: FormFilterModel,
        templateIndex: Int,
        filterIndex: Int
    ) {
        // The dialog gets an empty title and no done callback. It shows a collapsed copy of group,
        // while the update function keeps the original group and filter values.
        services.getUiMessenger().showTitledDialog(
            title = "",
            onDone = null,
            content = FormFilter(
                group.copy(
                    isExpanded = false
                ),
                updateFilterStateViewModel = UpdateFilterStateFunction(
                    viewModel = model,
                    group = group,
                    values = filter,
                    templateIndex = templateIndex,
                    filterIndex = filterIndex
                )
            )
        )
    }
}
