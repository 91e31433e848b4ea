/*
 * Packs many small callbacks into one function type: the selector picks a branch, and target and
 * payload are cast to the types that branch expects. A wrong pairing fails with ClassCastException
 * only when invoked. Most branches change state or start work and return Unit; branch 2 returns a
 * message string, and branches 3 to 10 return whatever their delegated call returns. Selectors
 * outside 0 to 28 reach the final branch, which unregisters a camera availability callback.
 */
package unnamed

import android.hardware.camera2.CameraManager
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.PreviewActivity
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import calendar.DaySelection
import camera.AvailabilityListener
import camera.CameraAvailabilityCallback
import camera.CameraManagerHolder
import camera.CameraState
import app.flow.QueryProducer
import app.flow.TrackedConstraintController
import dates.AbsenceMonthRequest
import app.coroutines.ViewModelSuspendBlock
import department.DepartmentModel
import pages.forms.items.DispatchLambda
import dispatch.ThemeFileCoroutine
import dutyactions.ViewModelActionCoroutine
import app.files.model.FileItem
import app.files.model.PlatformFile
import app.files.model.ThemeFileInfo
import formscreens.BaseFormScreen
import formscreens.FormFilterScreen
import pages.forms.MenuItemModel
import compose.BroadcastRegistration
import compose.ProgressChannelHolder
import kotlin.jvm.internal.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.state.BackgroundLauncher
import logging.LogWriter
import parsing.DigitParser
import controls.mts.BottomTab
import app.tasks.ScopedCleanupTask
import app.tasks.TaskStepCoroutine
import teams.DutyItem2
import trackers.TrackerLog
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.duty.DutyScheduleViewModel
import viewmodels.duty.DutyViewModel
import viewmodels.forms.DepartmentsSearchableViewModel
import viewmodels.forms.FormFilterBottomSheetViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormSearchableViewModel

/** Runs one of several small actions chosen by [selector] on [target] and [payload]. */
class ThunkAction(val selector: Int, val target: Any?, val payload: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                (target as androidx.compose.runtime.snapshots.b_2).invoke((payload as ErrorHandler).state)
                Unit
            }

            1 -> {
                val b = target as TrackedConstraintController
                val c = payload as QueryProducer
                val tracker = b.tracker
                // The check and the unregister run under the tracker's lock, so a listener added
                // concurrently cannot slip in between the emptiness test and unregisterReceiver.
                synchronized(tracker.lock) {
                    // the receiver is only needed while at least one listener is registered
                    if (tracker.listeners.remove(c) && tracker.listeners.isEmpty()) {
                        LogWriter.instance().log(
                            TrackerLog.TAG,
                            tracker.javaClass.simpleName + ": unregistering receiver"
                        )
                        // This is reached only when this call actually removed c and left the set
                        // empty, so removing the same listener twice does not unregister again.
                        tracker.context.unregisterReceiver(tracker.receiver)
                    }
                }
                Unit
            }

            // Builds a message rather than throwing; for example, with b.a equal to 3 the text
            // begins "Only found 3 digits in a row".
            2 -> {
                val b = target as f0_2
                val c = payload as DigitParser
                "Only found ${b.a} digits in a row, but need to parse ${c.description()}"
            }

            3 -> AnimateAsStateKt.a(target as Channel<*>, payload)
            4 -> LazyStaggeredGridItemProviderKt.a(target as State<*>, payload as LazyStaggeredGridState)
            5 -> SelectionManager_androidKt.f(
                target as SelectionManager,
                payload as MutableState<*>
            )
            6 -> TextFieldSelectionManager_androidKt.k(
                target as TextFieldSelectionManager,
                payload as MutableState<*>
            )
            7 -> RetainKt.a(target as RetainedValueHolder, payload as RetainedValuesStore)
            8 -> CompositionErrorContextImpl.a(target as CompositionErrorContextImpl, payload)
            9 -> PreviewActivity.i(target as MutableIntState, payload as Array<Any?>)
            10 -> DialogHostKt.d(target as DialogNavigator, payload as e4.m)
            11 -> {
                val b = target as DutyScheduleViewModel
                val c = payload as DaySelection
                // Only the chosen day's date is carried over from the selection into the new
                // request.
                b.selectedDate.value = AbsenceMonthRequest(c.date)
                Unit
            }

            12 -> {
                val b = target as DutyViewModel
                val c = payload as DutyItem2
                // The coroutine gets both the view model and the item, and this branch returns
                // without waiting for it to finish.
                b.launchIo(ViewModelActionCoroutine(b, c, null, 11))
                Unit
            }

            13 -> {
                val b = target as CoroutineScope
                val c = payload as ApprovalsViewModel
                // Passing NonCancellable as the context detaches the new coroutine from the
                // scope's job, so cancelling the scope does not cancel this cleanup.
                b.launch(NonCancellable, block = ScopedCleanupTask(c, null, 6))
                Unit
            }

            14 -> {
                val b = target as HapticFeedback
                val c = payload as () -> Unit
                // Feedback is played before the callback runs, so it happens even if the callback
                // throws.
                b.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                c()
                Unit
            }

            15 -> {
                val b = target as MutableState<Boolean>
                val c = payload as MenuItemModel
                // The flag is cleared before onClick, so code inside onClick already sees it as
                // false.
                b.value = false
                c.onClick()
                Unit
            }

            16 -> {
                (target as (PlatformFile) -> Unit)(payload as PlatformFile)
                Unit
            }

            17 -> {
                val b = target as (String) -> Unit
                val c = payload as MutableState<TextFieldValue>
                // The field is cleared with the cursor at position 0, and the callback receives
                // the new cleared text rather than what was typed.
                val d = TextFieldValue("", TextRange(0))
                c.value = d
                b(d.text)
                Unit
            }

            18 -> {
                (target as (BottomTab) -> Unit)(payload as BottomTab)
                Unit
            }

            19 -> {
                val b = target as DepartmentsSearchableViewModel
                val c = payload as DepartmentModel
                b.launchIo(ViewModelSuspendBlock(b, c, null, 10))
                Unit
            }

            20 -> {
                // The later cast of the screen's view model throws ClassCastException if it is
                // another type; the query is cleared before the flag is set to false.
                val b: BaseFormScreen = target as FormFilterScreen
                val c = payload as MutableState<Boolean>
                (b.viewModel as FormFilterBottomSheetViewModel).query.value = ""
                c.value = false
                Unit
            }

            21 -> {
                val b = target as FocusManager
                val c: FormFilterableViewModel = payload as FormSearchableViewModel
                // Passing true forces focus to be cleared; setting isLoading only marks loading
                // and starts no work here.
                b.clearFocus(true)
                c.isLoading.value = true
                Unit
            }

            22 -> {
                val b = target as FormSearchableViewModel
                val c = payload as State<*>
                BackgroundLauncher.launchOnIo(TaskStepCoroutine(b, c, null, 22))
                Unit
            }

            23 -> {
                val b = target as FileItem
                val c = payload as MutableState<*>
                // ThemeFileInfo is tested first, so an item that is both takes the theme path. Any
                // other FileItem starts nothing, and c is used only on the theme path.
                if (b is ThemeFileInfo) {
                    BackgroundLauncher.launchOnIo(ThemeFileCoroutine(b, c, null, 0))
                } else if (b is PlatformFile) {
                    BackgroundLauncher.launchOnIo(ScopedCleanupTask(b, null, 15))
                }
                Unit
            }

            // Assigning replaces any callback stored earlier; branch 25 does the same for content.
            24 -> {
                (target as BroadcastRegistration).callback = payload as () -> Unit
                Unit
            }

            25 -> {
                (target as ProgressChannelHolder).content = payload as (Any?, Any?) -> Any?
                Unit
            }

            26 -> {
                (target as DispatchLambda).invoke(payload as CameraState)
                Unit
            }

            // Branches 27, 28 and the final branch all unregister a camera availability callback,
            // differing only in where the manager comes from and in the listener's type.
            27 -> {
                (target as CameraManager).unregisterAvailabilityCallback(payload as AvailabilityListener)
                Unit
            }

            28 -> {
                val b = target as CameraManagerHolder
                val c = payload as CameraAvailabilityCallback
                b.cameraManager.unregisterAvailabilityCallback(c)
                Unit
            }

            else -> {
                (target as CameraManager).unregisterAvailabilityCallback(payload as CameraAvailabilityCallback)
                Unit
            }
        }
    }

}
