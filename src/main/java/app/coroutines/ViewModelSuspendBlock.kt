/*
 * Runs one of a fixed set of suspend actions, chosen by caseId, on behalf of view models and
 * screens, with firstArg and secondArg holding the values each case captured. The receiver handed
 * to invoke is cast to whatever that case needs: a RequestScope, a CoroutineScope, or a scanned
 * list. Several cases queue another ViewModelSuspendBlock through a view model's request, so one
 * case's captured data is later used as another case's secondArg. Most cases return Unit. Case 18
 * returns the view model's execute result, and case 25 returns the repository fetch result.
 */
package app.coroutines

import RequestScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.protobuf.l1_2
import animation.scrollTween
import blocks.ViewModelBlock
import calls.RequestCall
import collectors.StateCollector
import constraints.ConstraintsNotMet
import constraints.NETWORK_TAG
import data.MapFactory
import data.SettingsStore
import data.UserCardBlock
import dialogs.DialogText
import engine.EngineKeys
import entities.EntityCardBlock
import errors.ErrorConfig
import events.SelectionEvent
import formitems.FormItem
import formitems.IdBlock
import formitems.SelectItemBlock
import formitems.SubmitBlock
import items.ValueItem
import jobs.TransferBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import launching.ScopeBlock
import locations.LocationAction
import locations.LocationCardArgs
import locations.LocationRef
import logging.LogLevel
import logs.Logger
import messages.MessageInfo
import messages.MessageType
import methods.RequestMethod
import payloads.ItemPayload
import payloads.ValuePayload
import polling.Poller
import requests.RequestBuilder
import requests.setUrl
import scanning.ScanResultBlock
import selection.SelectOptionBlock
import sources.SourceHandler
import targets.TargetHandler
import time.toMillis
import timeouts.TimeoutOption
import timeouts.TimeoutSettings
import transfers.TransferItem
import ui.BottomSheetHost
import users.UserCardAction
import users.UserCardField
import util.runGuarded
import viewmodels.base.BottomSheetOptionsViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.forms.FormViewModel
import viewmodels.forms.GenericFormSearchableViewModel
import viewmodels.home.HomeViewModel
import viewmodels.ims.BottomSheetImsEquipmentViewModel
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.ims.ImsLocationsViewModel
import viewmodels.userCard.UserCardViewModel
import viewmodels.userSettings.UiThemeViewModel
import viewmodels.userSettings.UserShareQrScannerViewModel
import viewmodels.webView.WebViewModel
import java.util.concurrent.CancellationException

/**
 * Suspend blocks run by view models and screens; [caseId] selects the block,
 * the receiver passed to [invoke] is the scope the block runs in.
 */
class ViewModelSuspendBlock(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null and stores the single captured value as secondArg. This is the form
     * cases 1 and 9 read, since both use only secondArg and the receiver.
     */
    constructor(captured: Any?, caseId: Int) : this(null, captured, caseId)

    /**
     * Always builds case 3, which reads the user id from this view model when invoked.
     */
    constructor(viewModel: UserCardViewModel) : this(viewModel, null, 3)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Each branch casts its fields without checking them. A block built with a caseId whose
        // arguments have other types fails with ClassCastException at invoke time, not at
        // construction.
        when (caseId) {
            0 -> {
                val viewModel = firstArg as UserCardViewModel
                val contact = secondArg as UserCardAction
                viewModel.request(block = UserCardBlock(contact, null, 29))
            }
            1 -> {
                val scope = receiver as RequestScope
                val contact = secondArg as UserCardField
                // Does nothing when the field has no text. Otherwise the text goes to the text
                // handler of the scope the request runs in.
                contact.text?.let { scope.textHandler().handle(it) }
            }
            2 -> {
                val viewModel = firstArg as UserCardViewModel
                val contact = secondArg as UserCardField
                // Queues case 1 with this field as its captured value. The field is then read
                // inside the RequestScope that request supplies, not in the current receiver.
                viewModel.request(block = ViewModelSuspendBlock(contact, 1))
            }
            3 -> {
                val callback = receiver as RequestScope
                val viewModel = firstArg as UserCardViewModel
                // Both the state value and its user are asserted non-null. If either is absent
                // when this runs, a NullPointerException is thrown instead of a selection being
                // made.
                callback.userSelection().select(viewModel.state.value!!.user!!.id)
            }
            4 -> {
                val control = firstArg as BottomSheetHost
                val isProcessing = secondArg as State<*>
                // The sheet is closed only while the observed value is true. A value that is not a
                // Boolean makes the cast throw.
                if (isProcessing.value as Boolean) {
                    (control.viewModel() as BottomSheetOptionsViewModel).sheetState.close()
                }
            }
            5 -> {
                val suggestion = firstArg as SelectionEvent
                val viewModel = secondArg as FormSearchableViewModel<*>
                // A ValuePayload's value is tried first, then an ItemPayload's item. Any other
                // payload, or a value that is not a FormItem, leaves selected null, and nothing is
                // requested.
                val selected = (suggestion.payload as? ValuePayload)?.value as? FormItem
                    ?: (suggestion.payload as? ItemPayload)?.item as? FormItem
                if (selected != null) {
                    // Only items still offered by the view model are selected
                    selected.takeIf { s -> viewModel.items.value.any { item -> item.getId() == s.getId() } }?.let { s ->
                        viewModel.request(block = SelectOptionBlock(viewModel, s, null, 27))
                    }
                }
            }
            6 -> {
                val viewModel = firstArg as FormSearchableViewModel<*>
                val type = secondArg as FormItem
                viewModel.request(block = SelectItemBlock(viewModel, type, null))
            }
            7 -> {
                val viewModel = firstArg as FormViewModel
                val action = secondArg as () -> Unit
                viewModel.request(block = ViewModelBlock(viewModel, action, null, 16))
            }
            8 -> {
                val viewModel = firstArg as FormViewModel
                val apiMethod = secondArg as MutableStateFlow<Any?>
                // toastErrors decides how a submit failure is shown: as a toast, or as an alert
                // the user cannot dismiss by cancelling.
                val errorConfig = if (viewModel.toastErrors) {
                    ErrorConfig(7).apply { type = MessageType.Toast }
                } else {
                    ErrorConfig(7).apply {
                        type = MessageType.Alert
                        cancelable = false
                    }
                }
                // requestInto receives the flow taken from secondArg, along with the chosen error
                // config, for this submit request.
                viewModel.requestInto(apiMethod, errorConfig, block = SubmitBlock(viewModel, null, 1))
            }
            9 -> {
                val scope = receiver as RequestScope
                // Only ValueItem entries with a non-null value reach the text handler. Other form
                // items are ignored.
                val contact = secondArg as FormItem
                (contact as? ValueItem)?.value?.let { scope.textHandler().handle(it) }
            }
            10 -> {
                val viewModel = firstArg as GenericFormSearchableViewModel<*, *>
                val intent = secondArg as FormItem
                // Queues case 9 with this item, so the value is handled inside the request's own
                // scope.
                viewModel.request(block = ViewModelSuspendBlock(intent, 9))
            }
            11 -> {
                val scope = receiver as RequestScope
                // collect suspends for as long as the settings flow keeps emitting. This branch
                // returns only when that flow completes or the calling coroutine is cancelled.
                val viewModel = secondArg as UiThemeViewModel
                (scope.settings() as SettingsStore).state.collect(StateCollector(viewModel, 17))
            }
            12 -> {
                val source = firstArg as SourceHandler
                val item = secondArg as TransferItem
                // Cases 12 and 13 differ only in whether a source or a target handler is paired
                // with the transfer item, and in the case number given to TransferBlock.
                runGuarded(null, TransferBlock(source, item, null, 12))
            }
            13 -> {
                val target = firstArg as TargetHandler
                val item = secondArg as TransferItem
                runGuarded(null, TransferBlock(target, item, null, 13))
            }
            14 -> {
                val scope = receiver as CoroutineScope
                val bind = secondArg as ScopeBlock
                // Passes the receiving CoroutineScope to the captured ScopeBlock, so that block's
                // work runs in the caller's scope.
                bind.invoke(scope)
            }
            15 -> {
                val bringIntoViewRequested = firstArg as MutableState<*>
                val scrollState = secondArg as ScrollState
                // Scrolls to the top with the shared tween only while the flag is true. The flag
                // itself is not reset here.
                if (bringIntoViewRequested.value as Boolean) {
                    scrollState.animateScrollTo(0, scrollTween())
                }
            }
            16 -> {
                val viewModel = secondArg as HomeViewModel
                // Refreshes the home screen with false as the only argument.
                viewModel.refresh(false)
            }
            17 -> {
                val viewModel = secondArg as WebViewModel
                val scope = receiver as RequestScope
                // Shows the fixed message as an alert that cannot be cancelled, passing the web
                // view model along, and suspends until a result comes back.
                val result = scope.errorPresenter().show(
                    DialogText("Не удалось загрузить веб-страницу"),
                    ErrorConfig(7).apply {
                        type = MessageType.Alert
                        cancelable = false
                    },
                    viewModel,
                )
                // onConfirm runs only when the user confirmed and a callback is set. A declined
                // dialog leaves the view model as it was.
                if (result.confirmed) {
                    viewModel.onConfirm?.invoke()
                }
            }
            18 -> {
                val scanned = receiver as List<*>
                val viewModel = secondArg as UserShareQrScannerViewModel
                // The scanned list arrives as the receiver. Whatever execute returns is passed
                // back to the caller instead of Unit.
                return viewModel.execute(ScanResultBlock(scanned, null, 1))
            }
            19 -> {
                val session = secondArg as Poller
                val scope = receiver as CoroutineScope
                // Polls until the scope is cancelled; empty responses are skipped
                while (scope.isActive) {
                    // Each pass rebuilds the request from the session's current poll URL. A URL
                    // that changes between polls is therefore picked up on the next pass.
                    try {
                        val client = session.client
                        val url = session.pollUrl()
                        val request = RequestBuilder()
                        request.setUrl(url)
                        // The total timeout is effectively unlimited, while the read timeout is
                        // bounded by Poller.TIMEOUT. A long-held poll is cut off only when no data
                        // arrives within that read limit. computeIfAbsent creates the engine
                        // options map only if the request does not already have one.
                        val timeouts = TimeoutSettings()
                        timeouts.totalMillis = Long.MAX_VALUE
                        timeouts.readMillis = toMillis(Poller.TIMEOUT)
                        (request.attributes.computeIfAbsent(EngineKeys.OPTIONS, MapFactory(18)) as MutableMap<Any, Any>)
                            .put(TimeoutOption, timeouts)
                        request.method = RequestMethod.GET
                        val response = RequestCall(request, client).execute()
                        val bytes = l1_2.i(response)
                        // An empty body skips the rest of this pass, so hasUpdates is left as it
                        // was and nothing is emitted.
                        if (bytes.isEmpty()) {
                            continue
                        }
                        // hasUpdates is set before emit. Code watching that flag can see true
                        // while the bytes are still waiting to be delivered.
                        session.hasUpdates.value = true
                        session.updates.emit(bytes)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // Any other failure is logged as a warning. awaitRetry then suspends
                        // before the next pass, so a failing endpoint is not polled in a tight
                        // loop.
                        session.logger.log(LogLevel.WARNING, "Exception occurred while polling", e)
                        session.awaitRetry()
                    }
                }
            }
            20 -> {
                val viewModel = firstArg as BottomSheetImsEquipmentViewModel
                val id = secondArg as String
                // Cases 20 and 23 both wrap an id in IdBlock but pass different case numbers, 8
                // and 9, and send it to different view models.
                viewModel.request(block = IdBlock(id, null, 8))
            }
            21 -> {
                val viewModel = firstArg as ImsEntityCardViewModel
                val error = secondArg as MessageInfo
                // The message info is handed to EntityCardBlock together with the view model that
                // will run the request.
                viewModel.request(block = EntityCardBlock(error, viewModel, null))
            }
            22 -> {
                val viewModel = firstArg as ImsLocationCardViewModel
                val intent = secondArg as LocationCardArgs
                viewModel.request(block = ViewModelBlock(intent, viewModel, null, 26))
            }
            23 -> {
                val viewModel = firstArg as ImsLocationsViewModel
                val id = secondArg as String
                // Requests with the id on the locations view model, without a custom error config.
                viewModel.request(block = IdBlock(id, null, 9))
            }
            24 -> {
                val viewModel = firstArg as ImsLocationsViewModel
                val result = secondArg as LocationAction
                // Failures of this location action are shown as a toast, not with the request's
                // default error handling.
                val toastConfig = ErrorConfig(7).apply { type = MessageType.Toast }
                viewModel.request(
                    toastConfig,
                    block = ViewModelBlock(result, viewModel, null, 27),
                )
            }
            25 -> {
                val f = receiver as RequestScope
                val event = secondArg as LocationRef
                // Fetches by the reference's id from the repository of the receiving scope and
                // returns the result directly to the caller.
                return f.imsRepository().fetch(event.id)
            }

            else -> {
                // Every caseId not listed above lands here. It waits one second, logs, and then
                // offers ConstraintsNotMet to the captured producer.
                delay(1_000L)
                Logger.get().debug(
                    NETWORK_TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms",
                )
                val sender = secondArg as ProducerScope<Any?>
                // trySend does not suspend. If the channel is closed or cannot accept the value,
                // the send fails without throwing, and the result is discarded.
                sender.trySend(ConstraintsNotMet(7))
            }
        }
        // Every branch that does not return earlier, including those that only queue a request,
        // ends with Unit as its result.
        return Unit
    }
}
