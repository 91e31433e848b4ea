/*
 * Routes each emitted value to one of nine behaviours chosen by a: cases 0 to 7 and a fallback for
 * any other value. b and c are cast anew on every emit to whatever that case needs, such as a
 * downstream collector, a view model, a session controller holder or a device connection. Cases 0,
 * 1 and 5 filter or reshape the value and pass it to b. The remaining cases act on shared objects
 * instead: they complete waiters, update controller and connection state under their locks, launch
 * event tasks, or call a listener. A b or c of the wrong type for the chosen a fails only when a
 * value is emitted.
 */
package androidx.room

import android.util.Log
import androidx.compose.runtime.MutableState
import approvaldata.ApprovalGroup
import approvaldata.ApprovalItem
import devices.DeviceError
import devices.DeviceId
import devices.DeviceState
import events.ScreenEvent
import eventtasks.EventTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import scopes.ScopeLauncher
import sessions.ControllerState
import sessions.DeviceAvailabilityMonitor
import sessions.DeviceConnection
import sessions.SessionClosed
import sessions.SessionConfigured
import sessions.SessionController
import sessions.SessionEvent
import sessions.SessionStopped
import targets.EventTarget
import tracked.TrackedItem
import tracking.StateListener
import tracking.TrackedState
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.base.BaseViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormViewModel

/**
 * Collector whose behaviour is chosen by [a]; [b] and [c] hold the values each variant works on.
 */
class r_2(
    val a: Int,
    val b: Any?,
    val c: Any?
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                // Forward the watched names that appear (case-insensitively) in the changed set.
                val downstream = b as FlowCollector<Any?>
                val changed = value as Set<String>
                // The watched spelling from c is added, not the changed spelling, and the set
                // removes duplicates. For example, c = ["Users"] and changed = {"users", "USERS"}
                // emit {"Users"} once.
                val matches = buildSet {
                    for (name in c as Array<String>) {
                        for (changedName in changed) {
                            if (name.equals(changedName, ignoreCase = true)) {
                                add(name)
                            }
                        }
                    }
                }
                // When no name overlaps, nothing is emitted, so downstream only ever receives
                // non-empty sets.
                if (matches.isNotEmpty()) {
                    downstream.emit(matches)
                }
            }
            1 -> {
                // Keep only the item groups that cover every approval and agree on kind and label.
                val downstream = b as FlowCollector<Any?>
                val groups = value as List<ApprovalGroup>
                val items = ArrayList<ApprovalItem>()
                for (group in groups) {
                    // Every item is copied with its group's groupId, so items from all groups end
                    // up in one flat list before they are regrouped by groupKey.
                    items.addAll(group.items.map { ApprovalItem.copyWithGroup(it, null, group.groupId, 383) })
                }
                val byKey = items.groupBy { it.groupKey }
                // Suppose approvalsState holds 3 entries. A key with 3 items that share a kind
                // (compared by identity) and a label (compared by equality) is kept. A key with 2
                // items, or a null or empty key, is dropped.
                val complete = byKey.filter { (key, entries) ->
                    !key.isNullOrEmpty() &&
                        entries.size == ((c as ApprovalsViewModel).approvalsState.value as List<*>).size &&
                        entries.all { it.kind === entries.firstOrNull()?.kind } &&
                        entries.all { it.label == entries.firstOrNull()?.label }
                }
                // When no key qualifies, an empty list is still emitted.
                downstream.emit(complete.values.flatten())
            }
            2 -> {
                val id = (value as DeviceId).value
                // Ids other than b are ignored.
                if (id == b as String) {
                    Log.d("CXCP", DeviceId.format(id) + " has become available! Notifying listeners...")
                    // Every pending waiter is completed, but none is removed from the collection,
                    // and completing one that is already done has no effect.
                    val iterator = (c as DeviceAvailabilityMonitor).pendingWaiters.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as CompletableDeferred<Unit>).complete(Unit)
                    }
                }
            }
            3 -> {
                val event = value as SessionEvent
                if (event is SessionConfigured) {
                    // The controller is read from the ref's element on each event, so it is
                    // whatever the ref holds at that moment.
                    val controller = (b as Ref.ObjectRef<*>).element as SessionController
                    val config = event.config
                    // The state check and the pendingConfig write happen together under
                    // controller.lock. A controller that is CLOSING or CLOSED gets neither a new
                    // config nor a launch.
                    synchronized(controller.lock) {
                        val state = controller.state
                        if (state != ControllerState.CLOSING && state != ControllerState.CLOSED) {
                            controller.pendingConfig = config
                            // applyPendingConfig runs later on controller.scope, outside the lock.
                            controller.scope.launch {
                                controller.applyPendingConfig()
                            }
                        }
                    }
                } else if (event is SessionStopped) {
                    ((b as Ref.ObjectRef<*>).element as SessionController).reset()
                } else if (event is SessionClosed) {
                    ((b as Ref.ObjectRef<*>).element as SessionController).reset()
                    // On SessionClosed the controller is reset first, and only then is the
                    // connection updated under its own lock.
                    val connection = c as DeviceConnection
                    synchronized(connection.lock) {
                        // A released connection is left as it is: its state does not change and
                        // nothing is notified.
                        if (!connection.isReleased()) {
                            val error = event.error
                            if (error != null) {
                                connection.lastError = error
                                val code = error.code
                                // Codes 6, 1 and 2 mark the connection DISCONNECTED, and any other
                                // non-null error marks it FAILED; lastError is stored in both
                                // cases. A null error means CLOSED.
                                if (code == 6 || (code == 1 || code == 2)) {
                                    connection.state = DeviceState.DISCONNECTED
                                    Log.d("CXCP", "$connection is disconnected")
                                } else {
                                    connection.state = DeviceState.FAILED
                                    Log.d("CXCP", "$connection encountered error: " + DeviceError.describe(error.code))
                                }
                            } else {
                                connection.state = DeviceState.CLOSED
                            }
                            // Both notifications run while connection.lock is still held, after
                            // the new state is set.
                            connection.notifier.notifyChanged()
                            connection.dispatchState()
                        }
                    }
                }
            }
            4 -> {
                val event = value as ScreenEvent
                // When the collecting coroutine has been cancelled, this throws, so no task is
                // started for it.
                currentCoroutineContext().ensureActive()
                ScopeLauncher.runInScope(null, EventTask(event, null, b as EventTarget, c as MutableState<*>, 7))
            }
            5 -> {
                // Pass values through only while the view model allows updates.
                val downstream = b as FlowCollector<Any?>
                // suppressUpdates is read on every value. Suppressed values are dropped rather
                // than buffered, and a change to the flag applies from the next value.
                val viewModel: BaseViewModel = c as FormFilterableViewModel
                if (!viewModel.suppressUpdates) {
                    downstream.emit(value)
                }
            }
            // The emitted value is ignored, and each emission applies the same list c again.
            6 -> {
                (b as FormViewModel).updateFields(c as List<*>)
            }
            7 -> {
                val event = value as ScreenEvent
                currentCoroutineContext().ensureActive()
                ScopeLauncher.runInScope(null, EventTask(event, null, b as MutableState<*>, c as MutableState<*>, 28))
            }
            else -> {
                // Any a outside 0 to 7 ends up here.
                val state = value as TrackedState
                (b as StateListener).onStateChanged(c as TrackedItem, state)
            }
        }
    }
}
