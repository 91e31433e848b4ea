// The rest of app.parse.CallbackAction, kept out of the build: its cases other than 10 (the caller window's tap)
// rest on classes nobody has yet or on library internals (FieldSetter, ValueState, the lazy-list and slot-table
// internals, the camera session, workmanager's constraints, FormFilterBottomSheet, BottomSheetOptionsFragment2,
// ...). Join them back into CallbackAction.kt once they compile.
package app.parse

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListItemProviderKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import app.callerid.CallerIdOverlay
import app.camera.session.FeatureSet
import app.camera.session.SessionConfig
import app.camera2.CameraCallbacks
import app.camera2.CameraSessionState
import app.chat.ChatMessageModel
import app.compose.ext.RollPicker
import app.coroutines.CallerIdLoadCoroutine
import app.format.fields.FieldDescriptor
import app.format.values.FieldSetter
import app.forms.FormEntityAttributeModel
import app.coroutines.ViewModelSuspendBlock
import app.messaging.MessageAction
import app.model.CallerIdentity
import app.nodes.NodeContext
import app.nodes.NodeHolder
import app.nodes.NodeSource
import app.notifications.NotificationsRefreshCoroutine
import app.state.ValueState
import app.tasks.CameraGraphFactory
import app.tasks.SuspendTaskLambda
import app.tasks.TaskStepCoroutine
import app.ui.AppTask
import app.ui.ClientHost
import app.ui.actions.EntityLinkCoroutine
import app.usercard.UserCardModel
import app.util.Scheduler
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifications2.PushNotificationModel
import observability2.ObservabilityProductChartResponse
import pages.bottomSheet.BottomSheetOptionsFragment2
import pages.forms.FormFilterBottomSheet
import pages.ppinfo.CoroutineBody
import veltalix.models.SmartEntityModel
import viewmodels.base.BaseViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.pushNotifications.PushNotificationsViewModel
import viewmodels.veltaLix.VeltaLixViewModel
import viewmodels.userCard.UserCardViewModel
import workmanager.constraints.ConstraintTags
import workmanager.constraints.NetworkRequestCallback
import workmanager.logging.WorkLogger

// Several lambda bodies merged into one class; callbackType selects the body to run.
class CallbackAction(val first: Any?, val second: Any?, val third: Any?, val callbackType: Int) : () -> Any? {
    /**
     * Reorders the arguments: value goes to first, predicate to second, state to third, and the
     * type is fixed at 19.
     */
    constructor(predicate: (Any?, Any?) -> Any?, state: ValueState, value: Any?) : this(value, predicate, state, 19)

    /**
     * Each branch casts first, second and third to the types its caller stored. A mismatched
     * callbackType throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (callbackType) {
            0 -> {
                val setter = third as FieldSetter
                return "Attempting to assign conflicting values '" + first + "' and '" + second + "' to field '" + (setter.descriptor as FieldDescriptor).name + "'"
            }

            1 -> return LazyListItemProviderKt.b(first as State<*>, second as LazyListState, third as LazyItemScopeImpl)

            2 -> return LazyLayoutPagerKt.e(first as State<*>, second as State<*>, third as () -> Any?)

            3 -> return BringIntoViewResponderNode.a(first as BringIntoViewResponderNode, second as LayoutCoordinates, third as () -> Any?)

            4 -> return OperationKt.a(first as GapAnchor, second as SlotWriter, third as OperationErrorContext)

            5 -> return AwaiterQueue.a(first as AwaiterQueue.Awaiter, second as AwaiterQueue, third as IntRef)

            6 -> return DropUnlessLifecycleKt.a(first as LifecycleOwner, second as Lifecycle.State, third as () -> Any?)

            7 -> {
                val scope = first as CoroutineScope
                val filterSheet = second as FormFilterBottomSheet
                val state = third as State<*>
                scope.launch(block = SuspendTaskLambda(filterSheet, state, null, 21))
                return Unit
            }

            8 -> {
                val focusManager = first as FocusManager
                val onClick = second as (Any?) -> Any?
                val line = third as String
                focusManager.clearFocus(true)
                onClick(line)
                return Unit
            }

            9 -> {
                val onSwitchRollPicker = first as (Any?) -> Any?
                val onRollToDays = second as ((Any?) -> Any?)?
                val isRollOpen = third as MutableState<Any?>
                // The state is toggled first and read again afterwards, so onSwitchRollPicker gets
                // the value from after the toggle.
                isRollOpen.value = !RollPicker.isRollOpen(isRollOpen)
                onSwitchRollPicker(RollPicker.isRollOpen(isRollOpen))
                // The day-roll callback is optional. It fires only when one was supplied.
                if (onRollToDays != null) {
                    onRollToDays("to_days")
                }
                return Unit
            }

            11 -> {
                val viewModel = first as ChatViewModel
                val message = second as ChatMessageModel
                val action = third as MessageAction
                BaseViewModel.launchIo(viewModel, TaskStepCoroutine(viewModel, message, action, null, 4))
                return Unit
            }

            12 -> {
                val response = first as ObservabilityProductChartResponse
                val buttonIsEnabled = second as MutableState<*>
                val onAction = third as (Any?) -> Any?
                if (response.homeWidgetButtonAction != null) {
                    Scheduler.launchOnIo(CoroutineBody(buttonIsEnabled, response, onAction, null, 0))
                }
                return Unit
            }

            13 -> {
                val onDismiss = first as (Any?) -> Any?
                val viewModel = second as PushNotificationsViewModel
                val notification = third as PushNotificationModel
                // The caller is told to dismiss before the refresh is launched.
                onDismiss(false)
                BaseViewModel.launchIo(viewModel, NotificationsRefreshCoroutine(viewModel, notification, null, 0))
                return Unit
            }

            14 -> {
                val host: ClientHost = first as AppTask
                val deferred = second as CompletableDeferred<*>
                val onComplete = third as () -> Any?
                host.runOn(Dispatchers.Main, CoroutineBody(host, deferred, onComplete, null, 8))
                return Unit
            }

            15 -> {
                val holder = first as NodeHolder
                val source = second as NodeSource
                val context = third as NodeContext
                // Throws NullPointerException when the holder has no handler.
                val handler = holder.handler!!
                val list = source.items()
                return handler.handle(context.config.key, list)
            }

            16 -> {
                val hapticFeedback = first as HapticFeedback
                val onSelect = second as (Any?) -> Any?
                val line = third as String
                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onSelect(line)
                return Unit
            }

            17 -> {
                val model = first as SmartEntityModel
                val viewModel: FormSearchableViewModel = second as VeltaLixViewModel
                val attribute = third as FormEntityAttributeModel
                val entityLink = model.entityLink
                // The link coroutine is tried only when a link exists. With no link, or when
                // launchOnIo returns null, the attribute is selected in the view model instead.
                if (entityLink == null || Scheduler.launchOnIo(EntityLinkCoroutine(entityLink, null, 4)) == null) {
                    viewModel.onEntitySelected(attribute)
                }
                return Unit
            }

            18 -> {
                val scope = first as CoroutineScope
                val optionsSheet = second as BottomSheetOptionsFragment2
                val state = third as State<*>
                scope.launch(block = ViewModelSuspendBlock(optionsSheet, state, null, 4))
                return Unit
            }

            19 -> {
                val predicate = second as (Any?, Any?) -> Any?
                val state = third as MutableState<Any?>
                val value = state.value
                val newValue = first
                // The predicate must return a Boolean, or the cast throws. The state is replaced
                // only when predicate(old, new) is true. For example, with (old, new) -> new >
                // old, 3 and 5 stores 5, while 5 and 3 keeps 5.
                if (predicate(value, newValue) as Boolean) {
                    state.value = newValue
                }
                return Unit
            }

            20 -> {
                val model = first as UserCardModel
                val fallbackPhone = second as String
                val viewModel = third as UserCardViewModel
                val phoneNumber = model.user.phoneNumber
                // The caller-provided phone is used only when the user has no number.
                viewModel.showPhoneActions(phoneNumber ?: fallbackPhone, false)
                return Unit
            }

            21 -> {
                val session = first as CameraSessionState
                val factory = second as CameraGraphFactory
                val callbacks = third as CameraCallbacks
                // The session config counts only when the feature set is supported. Otherwise it
                // is null and the mode defaults to 0.
                val sessionConfig = if ((session.featureSet.value as FeatureSet).isSupported()) session.sessionConfig.value as SessionConfig? else null
                val mode: Int
                if (sessionConfig != null) {
                    val operatingMode = sessionConfig.operatingMode
                    if (operatingMode == 1) {
                        mode = 1
                    } else if (operatingMode == 0) {
                        mode = 0
                    } else {
                        if (operatingMode == 0 || operatingMode == 1) {
                            Log.e("CXCP", "Custom operating mode " + operatingMode + " conflicts with standard modes")
                            throw IllegalArgumentException("kotlin.Unit")
                        }
                        // Any operating mode other than 0 or 1 is passed through unchanged.
                        mode = operatingMode
                    }
                } else {
                    mode = 0
                }
                return factory.create(
                    mode,
                    sessionConfig,
                    false,
                    callbacks,
                    null,
                    session.sessionParameters.value as Map<*, *>,
                    session.captureParameters.value as Map<*, *>
                )
            }

            else -> {
                val registered = first as BooleanRef
                val connectivityManager = second as ConnectivityManager
                val callback = third as NetworkRequestCallback
                // The callback is unregistered only when the flag says it was registered.
                // ConnectivityManager throws IllegalArgumentException for a callback it does not
                // hold.
                if (registered.element) {
                    WorkLogger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                return Unit
            }
        }
    }
}
