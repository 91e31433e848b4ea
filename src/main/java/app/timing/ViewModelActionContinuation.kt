/*
 * Runs one suspend action chosen by an integer case id against a single target object, and never
 * reads the receiver argument passed to invoke. Each branch casts target to the type it needs, so
 * a target of the wrong type throws ClassCastException. Most branches build an action object and
 * pass it to a view model's request or requestOn, or to g0_2.E. The others delay and then release
 * an idle resource, release handles, shut down camera backends in parallel, read from byte
 * channels, open the app's settings screen, or check a heartbeat. Cases 6 and 24 return a value
 * from the channel; every other path returns Unit.
 */
package app.timing

import app.tasks.h0_2
import actions.ScreenAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.ui.ChannelInputStream
import core.HeartbeatAction
import core.HeartbeatMonitor
import core.SettingsNavigator
import core.SharedAction
import core.SnapshotEffects
import details.DetailsAction
import camera.x_2
import effects.EffectSource
import errors.ErrorAction
import events.EventAction
import handles.HandlePair
import hosts.HostComponent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.j0_2
import io.ktor.utils.io.readAvailable
import java.io.EOFException
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import lists.ListAction
import loading.LoadAction
import loading.RequestAction
import messages.ErrorPresentation
import presets.RequestPresets
import requests.RequestOptions
import services.CriticalNotificationService
import viewmodels.callerid.CallerIdViewModel
import viewmodels.content.ContentNewsDetailsViewModel
import viewmodels.coworking.CoworkingReservationSchemaViewModel
import viewmodels.duty.DutyScheduleBottomSheetViewModel
import viewmodels.duty.DutyTeamMembersBottomSheetViewModel
import viewmodels.employees.UserFavoritesViewModel
import viewmodels.qr.QrViewModel
import viewmodels.servicedesk.ServiceDeskApplicationTaskWorklogViewModel
import viewmodels.servicedesk.ServiceDeskApplicationsViewModel
import viewmodels.servicedesk.ServiceDeskDescriptionViewModel
import viewmodels.servicedesk.ServiceDeskHelpBottomSheetViewModel
import viewmodels.veltaLix.VeltaLixAssignmentHistoryBottomSheetViewModel
import viewmodels.veltaLix.VeltaLixDescriptionViewModel
import viewmodels.veltaLix.VeltaLixViewModel
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel
import viewmodels.obneVex.ObneVexDescriptionViewModel
import widgets.WidgetSource
import work.WorkAction
import app.helpers.g0_2

/**
 * Runs one of several suspend actions, chosen by [caseId], against [target].
 * [minSize] is only used by case 7 as the number of bytes to wait for.
 */
class ViewModelActionContinuation(
    private val caseId: Int,
    private val target: Any?,
    private val minSize: Int = 0
) : suspend (Any?) -> Any? {

    /**
     * The opt-in covers kotlin.time.Clock, which case 26 uses to measure time since the last
     * heartbeat.
     */
    @OptIn(ExperimentalTime::class)
    override suspend fun invoke(receiver: Any?): Any? {
        // A caseId outside 0..28, negative ones included, falls to the else branch and is treated
        // as a UserFavoritesViewModel.
        when (caseId) {
            0 -> {
                // The one-second wait gives users time to reacquire the resource. Any call that
                // bumps activeUsers or sets released before the lock below makes this run do
                // nothing.
                delay(1000L)
                val releaser = target as IdleReleaser
                // Release only if nobody started using the resource during the delay.
                synchronized(releaser.lock) {
                    if (releaser.released || releaser.activeUsers != 0) return Unit
                    // Clearing pendingRelease and setting released together under the lock makes a
                    // second run of this case return early. That way onRelease fires at most once
                    // per released flag.
                    releaser.pendingRelease = null
                    releaser.released = true
                }
                // The callback is invoked after the synchronized block has exited, so it does not
                // run while the lock is held.
                releaser.onRelease.invoke()
                return Unit
            }
            1 -> {
                val pair = target as HandlePair
                // Each handle is released independently, and a null first or second slot is simply
                // skipped.
                pair.first?.release()
                pair.second?.release()
                return Unit
            }
            2 -> {
                // The throwable is wrapped with the selector 27 and passed to g0_2.E with a null
                // first argument. Cases 14, 21, 22 and 28 follow the same pattern with other
                // action types.
                val action = ErrorAction(target as Throwable, null, 27)
                g0_2.E(null, action)
                return Unit
            }
            3 -> {
                val model = target as CallerIdViewModel
                model.refresh()
                return Unit
            }
            4 -> {
                val model = target as QrViewModel
                val action = ScreenAction(2, 18, null)
                model.request(block = action)
                return Unit
            }
            5 -> {
                val backends = target as i0.a_2
                Log.d("CXCP", "CameraBackends#shutdown")
                // The list is sized to the number of map entries, since exactly one Deferred is
                // added per backend.
                val jobs = ArrayList<Deferred<*>>(backends.c.size)

                for ((_, value) in backends.c.entries) {
                    val backend = value as x_2
                    Log.d("CXCP", "Camera2Backend#shutdownAsync")
                    // Each backend's b.e is cancelled before its async shutdown work is launched
                    // on backend.a.a. All backends are started before any of them is awaited, so
                    // their shutdowns run concurrently.
                    backend.b.e.cancel()
                    jobs.add(backend.a.a.async(block = h0_2(backend, null, 24)))
                }
                // Suspends until every launched shutdown job has finished. If the map is empty,
                // this returns at once.
                jobs.joinAll()
                return Unit
            }
            6 -> {
                val channel = target as ByteReadChannel
                // Suspends until awaitContent(1) resolves and hands its result back to the caller
                // instead of Unit.
                return channel.awaitContent(1)
            }
            7 -> {
                val channel = target as ii.b_2
                val source = channel.b
                val buffer = channel.e
                // Starting at 0 lets the loop condition pass on the first check, so at least one
                // read happens whenever the buffer is below minSize.
                var result = 0L
                // Fill the buffer until it holds enough bytes or the source is exhausted.
                while (g0_2.z(buffer) < minSize && result >= 0L) {
                    result = try {
                        // Each pass asks source.H to move up to Long.MAX_VALUE into the buffer. An
                        // EOFException is mapped to -1 so that it takes the same end-of-input path
                        // as a returned -1.
                        source.H(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        -1L
                    }
                }
                // Only exactly -1 triggers the shutdown. Any other negative result still ends the
                // loop, but it leaves the source open and the channel state unchanged.
                if (result == -1L) {
                    source.close()
                    channel.f.complete()
                    // After closing the source, completing channel.f, and replacing channel.d with
                    // a fresh j0_2(null), later callers see the channel as finished.
                    channel.d = j0_2(null)
                }
                return Unit
            }
            8 -> {
                val model = target as ContentNewsDetailsViewModel
                val action = LoadAction(model, null, 1)
                model.request(block = action)
                return Unit
            }
            9 -> {
                val model = target as ServiceDeskApplicationTaskWorklogViewModel
                val options = RequestOptions(7)
                // Options with id 7 are set to show errors as an alert and to hide the loading
                // indicator. Cases 16 and 27 use the same setup.
                options.errorPresentation = ErrorPresentation.Alert
                options.showLoading = false
                val action = RequestAction(model, null, 5)
                model.request(options, block = action)
                return Unit
            }
            10 -> {
                val model = target as ServiceDeskApplicationsViewModel
                val action = ScreenAction(2, 20, null)
                model.request(block = action)
                return Unit
            }
            11 -> {
                val model = target as ServiceDeskDescriptionViewModel
                val options = RequestPresets.defaultOptions()
                val action = RequestAction(model, null, 14)
                // Runs the request on Dispatchers.IO with the preset default options, not with
                // hand-built ones.
                model.requestOn(Dispatchers.IO, options, action)
                return Unit
            }
            12 -> {
                val model = target as ServiceDeskHelpBottomSheetViewModel
                val action = EventAction(model, null, 22)
                // Runs on Dispatchers.IO and passes null in place of request options. Case 15 does
                // the same.
                model.requestOn(Dispatchers.IO, null, action)
                return Unit
            }
            13 -> {
                val model = target as CoworkingReservationSchemaViewModel
                val action = EventAction(model, null, 25)
                model.request(block = action)
                return Unit
            }
            14 -> {
                val action = RequestAction(target as EffectSource, null, 27)
                g0_2.E(null, action)
                return Unit
            }
            15 -> {
                val model = target as VeltaLixAssignmentHistoryBottomSheetViewModel
                val action = ListAction(model, null, 1)
                model.requestOn(Dispatchers.IO, null, action)
                return Unit
            }
            16 -> {
                val model = target as VeltaLixDescriptionViewModel
                val options = RequestOptions(7)
                options.errorPresentation = ErrorPresentation.Alert
                options.showLoading = false
                val action = WorkAction(model, null, 1)
                model.requestOn(Dispatchers.IO, options, action)
                return Unit
            }
            17 -> {
                val model = target as VeltaLixViewModel
                val action = ScreenAction(2, 25, null)
                model.request(block = action)
                return Unit
            }
            18 -> {
                val model = target as VeltaLixWorkDetailsViewModel
                val action = LoadAction(model, null, 9)
                model.request(block = action)
                return Unit
            }
            19 -> {
                val model = target as DutyScheduleBottomSheetViewModel
                val action = ListAction(model, null, 5)
                model.request(block = action)
                return Unit
            }
            20 -> {
                val model = target as DutyTeamMembersBottomSheetViewModel
                val action = ListAction(model, null, 6)
                model.request(block = action)
                return Unit
            }
            21 -> {
                val action = WorkAction(target as HostComponent, null, 17)
                g0_2.E(null, action)
                return Unit
            }
            22 -> {
                val action = WorkAction(target as CriticalNotificationService, null, 18)
                g0_2.E(null, action)
                return Unit
            }
            23 -> {
                // Waits half a second before opening the settings screen.
                delay(500.toDuration(DurationUnit.MILLISECONDS))
                val navigator = target as SettingsNavigator
                val application: Context = navigator.appComponent.app.context
                try {
                    // Builds an application-details settings intent addressed to this app's own
                    // package name.
                    val intent = Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", application.packageName, null as String?)
                    )
                    // The flag is added before startActivity is called on the application Context
                    // rather than on an activity.
                    intent.addFlags(268435456)
                    application.startActivity(intent)
                } catch (e: Exception) {
                    e.message
                }
                return Unit
            }
            24 -> {
                val stream = target as ChannelInputStream
                val buffer = stream.buffer
                // Asks for at most one byte into stream.buffer at offset 0 and gets back how many
                // bytes were copied.
                val count = stream.channel.readAvailable(buffer, 0, 1)
                // A single byte as 0..255, or -1 when nothing could be read.
                return if (count <= 0) -1 else buffer[0].toInt() and 0xff
            }
            25 -> {
                val snapshot = target as androidx.compose.runtime.snapshots.b_2
                val observer = androidx.compose.runtime.snapshots.e_2(snapshot, 15)
                SnapshotEffects.observe(observer)
                return Unit
            }
            26 -> {
                val monitor = target as HeartbeatMonitor
                // The heartbeat holder is read before the foreground check, but its value is only
                // used if the app is in the foreground.
                val lastHeartbeat = monitor.lastHeartbeat
                // Stop while the app is in the background.
                if (!monitor.appState.current().isForeground) {
                    monitor.stop("App paused")
                    return Unit
                }
                val clock = Clock.System
                // For example, with an interval of 30 s, a grace of 5 s and a last heartbeat 40 s
                // ago, 40 ≥ 35, so the monitor stops. Setting the timestamp to now first makes the
                // next check measure from this moment.
                if (clock.now() - lastHeartbeat.value >= monitor.heartbeatInterval + monitor.heartbeatGrace) {
                    lastHeartbeat.value = clock.now()
                    monitor.stop("Heartbeat missed")
                }
                // Even after a missed-heartbeat stop, a new HeartbeatAction task is started if
                // canResume accepts the current session.
                if (!monitor.canResume(monitor.session)) return Unit
                monitor.runTask(null, HeartbeatAction(monitor, null, 0))
                return Unit
            }
            27 -> {
                val model = target as ObneVexDescriptionViewModel
                val options = RequestOptions(7)
                options.errorPresentation = ErrorPresentation.Alert
                options.showLoading = false
                val action = DetailsAction(model, null, 1)
                model.requestOn(Dispatchers.IO, options, action)
                return Unit
            }
            28 -> {
                val action = SharedAction(target as WidgetSource, null, 15)
                // The widget source is wrapped in a SharedAction with selector 15 and passed to
                // g0_2.E.
                g0_2.E(null, action)
                return Unit
            }
            else -> {
                // Reached for 29 and for any other unmatched caseId.
                val model = target as UserFavoritesViewModel
                val action = SharedAction(model, null, 17)
                model.request(block = action)
                return Unit
            }
        }
    }
}
