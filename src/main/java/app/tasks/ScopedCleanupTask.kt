/*
 * Runs one of many small suspend actions, chosen by an integer case index and applied to a single
 * untyped argument, and returns that action's result. The two private helpers serve cases 0 and 1.
 * closeSelection shuts down a session's executor, then starts or joins the stop of its surface
 * manager. collectGroups gathers deferred surface futures into one combined future and awaits it.
 * Most cases launch work on a view model or scope and return Unit, while a few return a value
 * produced by the argument.
 */
package app.tasks

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import awaiting.FutureAwait
import camera.CameraHandle
import camera.CameraMonitor
import camera.CameraOpener
import camera.CameraStartup
import camera.ClosedState
import app.sheets.FailedState
import camera.OpenResult
import camera.OpenedState
import camera.PendingState
import coroutinehelpers.ScopeRunner
import database.SettingsStore
import executors.ExecutorProvider
import futures.FutureList
import futures.FutureUtils
import handlers.EventHandler
import handlers.SheetLoader
import jobs.SyncJob
import jobs.ViewModelJob
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.job
import kotlinx.coroutines.supervisorScope
import lambdas.IndexedAction
import logging.DebugLog
import loop.LoopRunner
import pools.PoolRegistry
import queue.QueueProcessor
import scopes.ScopeSource
import services.ServiceBinding
import sources.DataSource
import surfaces.DeferredSurface
import sync.SyncSource
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.approvals.ApprovalsBottomSheetViewModel
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.auth.AuthViewModel
import viewmodels.base.BaseViewModel
import viewmodels.base.BottomSheetGenericOptionsViewModel
import viewmodels.base.FeedbackBottomSheetViewModel
import viewmodels.observability.ObservabilityIndicatorBottomSheetViewModel
import viewmodels.observability.ObservabilityProductSummaryBottomSheetViewModel
import viewmodels.observability.ObservabilityViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.pushNotifications.PushNotificationDetailsViewModel
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel
import viewstate.LoaderStyle
import viewstate.OptionsLoader

/**
 * The case index decides how the argument is cast, so each constructor call must pass an argument
 * of the type its case expects, or invoke fails with a ClassCastException.
 */
class ScopedCleanupTask(private val argument: Any?, private val caseIndex: Int) {

    /**
     * A camera session always maps to case 0, the close path.
     */
    constructor(session: CameraSession) : this(session, 0)

    /**
     * A bare suspend block always maps to case 28, which runs the block and returns its result.
     */
    constructor(block: suspend () -> Any?) : this(block, 28)

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                closeSelection(argument as CameraSession)
                Unit
            }
            1 -> collectGroups(argument as List<DeferredSurface>)
            2 -> {
                (argument as androidx.room.j1_2).f()
                Unit
            }
            3 -> {
                val source = argument as ScopeSource?
                if (source != null) {
                    ScopeRunner.run(null, ScopedAction(source, null, 6))
                }
                Unit
            }
            4 -> {
                val model = argument as ApprovalDetailsViewModel
                model.launchTask(block = ViewModelAction(model, null, 10))
                Unit
            }
            5 -> {
                val model = argument as ApprovalsBottomSheetViewModel
                model.launchTask(block = SheetLoader(model, null, 0))
                Unit
            }
            6 -> {
                val model: BaseViewModel = argument as ApprovalsViewModel
                // Uses the initial loader style, so this load goes through the view model's
                // first-load path.
                model.loadWith(LoaderStyle.initial, null, ViewModelAction(model, null, 14))
                Unit
            }
            7 -> {
                val model: BaseViewModel = argument as ObservabilityIndicatorBottomSheetViewModel
                model.loadWith(LoaderStyle.initial, null, BottomSheetAction(model, null, 12))
                Unit
            }
            8 -> {
                val model: BaseViewModel = argument as ObservabilityProductSummaryBottomSheetViewModel
                model.loadWith(LoaderStyle.initial, null, BottomSheetAction(model, null, 13))
                Unit
            }
            9 -> {
                val model = argument as ObservabilityViewModel
                model.launchTask(block = IndexedAction(2, 5, null))
                Unit
            }
            10 -> {
                (argument as LazyListState).scrollToItem(0)
                Unit
            }
            11 -> {
                val model = argument as AuthViewModel
                model.launchTask(block = IndexedAction(2, 6, null))
                Unit
            }
            12 -> {
                // firstOrNull gives null if the store's flow ends without emitting, and that case
                // yields an empty map rather than an error.
                val preferences = (argument as SettingsStore).dataStore.data.firstOrNull()
                if (preferences != null) preferences.asMap() else emptyMap<Any, Any>()
            }
            13 -> {
                ScopeRunner.run(null, ScopedAction(argument as ServiceBinding, null, 18))
                Unit
            }
            14 -> {
                ScopeRunner.run(null, SyncJob(argument as SyncSource, null, 0))
                Unit
            }
            15 -> {
                ScopeRunner.run(null, ScopedAction(argument as DataSource, null, 19))
                Unit
            }
            16 -> {
                val model = argument as PrintComputerViewModel
                model.launchTask(block = ViewModelJob(model, null, 4))
                Unit
            }
            17 -> {
                val prewarm = argument as CameraStartup
                // Suspends until the camera state matches the predicate, and only then completes
                // the signal, so anyone waiting on completion resumes after that state is reached.
                prewarm.camera.state.first(IndexedAction(2, 11, null))
                prewarm.completion.complete()
                Unit
            }
            18 -> {
                val monitor = argument as CameraMonitor
                // collect suspends until the event flow ends or the caller is cancelled, so this
                // case can run for as long as the monitor lives.
                monitor.events.collect(EventHandler(monitor, 3))
                Unit
            }
            19 -> {
                (argument as CameraOpener).opened.await()
                delay(2_000L)
                Unit
            }
            20 -> {
                val camera = argument as CameraHandle
                // Takes the first state that matches the predicate. Only OpenedState keeps the
                // camera, and every other branch releases it before returning or throwing.
                when (val state = camera.state.first(IndexedAction(2, 13, null))) {
                    is OpenedState -> OpenResult(camera, null, 2)
                    is FailedState -> {
                        camera.release()
                        // On failure the result carries no camera and the state's reason.
                        OpenResult(null, state.reason, 1)
                    }
                    is ClosedState -> {
                        camera.release()
                        OpenResult(null, state.reason, 1)
                    }
                    is PendingState -> {
                        camera.release()
                        // A pending state at this point is treated as a broken precondition, so
                        // the camera is released and an exception is thrown.
                        throw IllegalStateException("Unexpected CameraState: $state")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            21 -> {
                val registry = argument as PoolRegistry
                // The entries are read before the join so the finally block closes the same set
                // even if the wait is cancelled.
                val entries = registry.entries
                try {
                    // The finally block runs whether the job ends normally or this wait is
                    // cancelled, so pooled instances are released in both cases.
                    registry.context.job.join()
                } finally {
                    // Release every pooled instance once the owning job has ended
                    for (entry in entries.entries) {
                        val instance = entry.value
                        // Each instance's connection is released before its executor is shut down.
                        instance.connection.release()
                        (instance.executorSource.get() as ThreadPoolExecutor).shutdown()
                    }
                }
                Unit
            }
            22 -> {
                val model = argument as BottomSheetGenericOptionsViewModel
                model.launchTask(block = OptionsLoader(model, null, 0))
                Unit
            }
            23 -> {
                val model = argument as FeedbackBottomSheetViewModel
                model.launchTask(block = IndexedAction(2, 14, null))
                Unit
            }
            24 -> {
                val model = argument as PushNotificationDetailsViewModel
                model.launchTask(block = ScopedWork(model, null, 4))
                Unit
            }
            25 -> {
                val model = argument as PushNotificationsSettingsViewModel
                model.launchTask(block = ViewModelJob(model, null, 24))
                Unit
            }
            // Returns whatever the loop produces when it ends.
            26 -> LoopRunner.runLoop(argument as LoopRunner)
            27 -> {
                // supervisorScope waits for all children it starts, and a failing child does not
                // cancel its siblings.
                supervisorScope(ScopedWork(argument as QueueProcessor, null, 5))
                Unit
            }
            28 -> (argument as suspend () -> Any?).invoke()
            else -> (argument as Deferred<*>).await()
        }
    }

    private suspend fun closeSelection(session: CameraSession) {
        // Priority 3 is debug, so the close is only logged when debug logging is enabled for this
        // tag.
        if (DebugLog.isLoggable(3, "CXCP")) {
            Log.d("CXCP", "Closing $session")
        }
        val holder = session.executorHolder
        // Skips the executor when it was never created, so closing does not build one just to shut
        // it down.
        if (holder.lazyExecutor.isInitialized()) {
            val executor = holder.executor()
            // An AutoCloseable executor handles its own shutdown and waiting.
            if (executor is AutoCloseable) {
                executor.close()
            } else {
                // An executor that is neither AutoCloseable nor an ExecutorService is rejected
                // with IllegalArgumentException.
                if ((executor as Any) !is ExecutorService) {
                    throw IllegalArgumentException()
                }
                val service = executor as ExecutorService
                // Shut down and wait for termination, remembering any interrupt for later
                if (service != ForkJoinPool.commonPool()) {
                    var terminated = service.isTerminated
                    if (!terminated) {
                        service.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                // Waits in one-day steps and loops until the service reports
                                // termination.
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // Only the first interrupt escalates to shutdownNow, while later
                                // interrupts are absorbed and the wait goes on.
                                if (!interrupted) {
                                    service.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            // Restores the interrupt flag that the loop swallowed, so callers can
                            // still see it.
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
        }
        val manager = session.surfaceManager.value
        // The check and the setting of stopSignal happen under one lock, so concurrent closers all
        // share a single stop signal.
        val stopSignal = synchronized(manager.lock) {
            val pending = manager.stopSignal
            if (pending != null) {
                if (DebugLog.isLoggable(5, "CXCP")) {
                    // Priority 5 is warn: a second close request joins the stop already in
                    // progress.
                    Log.w("CXCP", "UseCaseSurfaceManager is already stopping!")
                }
                pending
            } else {
                // Cancels any pending setup and clears the session before the new signal is
                // published and the stop is requested.
                manager.setupJob?.cancel()
                manager.controller.reset()
                manager.activeSession = null
                val created = CompletableDeferred<Unit>()
                manager.stopSignal = created
                // The signal is stored before onStopRequested runs, so a close that arrives during
                // the stop finds it and waits on it.
                manager.onStopRequested()
                created
            }
        }
        // The await sits outside the synchronized block because Kotlin does not allow a suspension
        // point inside a critical section.
        stopSignal.await()
    }

    private suspend fun collectGroups(items: List<DeferredSurface>): Any? {
        // map keeps the input order, so the futures line up with the items.
        val selected = items.map { item ->
            FutureUtils.shielded(item.surface())
        }
        // The futures are copied into a new ArrayList and combined using a direct executor.
        val futureList = FutureList(ArrayList(selected), false, ExecutorProvider.direct())
        return FutureAwait.await(futureList)
    }
}
