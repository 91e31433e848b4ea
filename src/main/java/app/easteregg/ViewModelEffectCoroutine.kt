/*
 * Builds the suspending blocks that view models, workers and monitors launch: each function
 * captures its arguments and returns a lambda that, when run with Services or a CoroutineScope,
 * loads data, sends a request or forwards updates, and usually ends by writing into a view model's
 * state. Many blocks do little themselves and hand a numbered SuspendBlock or another block object
 * to the model's runRequest or launch. Ref holders carry values between steps of one run: the
 * upload result for the user card save, and the first-set flag for the camera collector. Order
 * matters in several blocks: the upload is requested before the save, tabLoader waits for
 * readiness before loading and reloading, and the location effect publishes its updates before and
 * after loading.
 */
package app.easteregg

import actions.ViewModelAction
import alerts.AlertMessage
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import blocks.SuspendBlock
import camerapresence.PresenceMonitor
import camerasetup.RefreshQuery
import common.DataSource
import common.NotificationStyle
import constraints.ConstraintsTracker
import dates.CalendarDate
import events.AppEvent
import events.DataChangedEvent
import filtering.FilterUpdateBlock
import filters.Filter
import firefighting.FirefightingForm
import flowops.CombinedFlow
import foreground.ForegroundNotifier
import formitems.CollectorAdapter
import formitems.FilterSelectionHandler
import formitems.FormTab
import futurebuilders.FutureBuilder
import futures.ResultCompleter
import awaiting.FutureAwait
import gestures.DragItem
import imageloading.ExecuteBlock
import imageloading.ImageLoaderImpl
import analysis.ErrorResult
import imagerequests.LoadRequest
import image.SuccessResult
import ims.ImsItem
import ims.LocationEffect
import ims.LocationUpdate
import io.ktor.utils.io.m0_2
import io.ktor.utils.io.o_2
import io.ktor.utils.io.q0_2
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import listeners.ConstraintsListener
import models.FirefightingData
import painters.ErrorState
import painters.ImagePainter
import painters.PainterConversions
import painters.PainterInput
import painters.PainterState
import painters.SuccessState
import predicates.ReadyPredicate
import records.RecordStore
import services.MainThread
import services.ShareFileTask
import services.UploadBlock
import settingsitems.SettingItem
import specs.WorkSpecification
import sync.SyncTarget
import tasks.DownloadBlock
import tasks.ForegroundBlock
import time.TimeZoneProvider
import transforms.StreamTransform
import ui.FilterSheetContent
import ui.LocationSheetContent
import ui.ReloadReason
import unnamed.Services
import unnamed.ObneVexEntity
import userupdates.UserUpdateBlock
import users.UserCard
import users.UserCardState
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.forms.FormViewModel
import viewmodels.ims.BottomSheetImsEquipmentViewModel
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.ims.ImsLocationsViewModel
import viewmodels.obneVex.ObneVexDescriptionViewModel
import viewmodels.obneVex.ObneVexEntityViewModel
import viewmodels.track.TrackEntityCommentsViewModel
import viewmodels.userCard.UserCardViewModel
import viewmodels.userSettings.UserShareQrViewModel
import work.DateConversions
import work.WorkRunner
import work.WorkRunnerSupport
import workers.BackgroundWorker
import workers.WorkLogger

/**
 * Applies a location effect to the IMS locations screen.
 */
class ViewModelEffectCoroutine(private val effect: LocationEffect, private val imsViewModel: ImsLocationsViewModel) {

    /**
     * An effect already marked handled changes nothing; otherwise refresh is checked before
     * reload, and an effect with neither flag set also returns without any change.
     */
    suspend fun refreshLocations(services: Services) {
        if (effect.isHandled) {
            return
        }
        if (effect.refresh) {
            // The refresh path first publishes the effect with update code 0, then asks the view
            // model which items the effect removed, so the list filter below works on that
            // returned set.
            imsViewModel.updateItems(null, LocationUpdate(effect, 0))
            val latestData = imsViewModel.removedItems(effect)

            // drop the removed items from the list of the current key
            imsViewModel.itemsByKey.update { state ->
                val nextState = state.toMutableMap()
                // A key with no entry counts as an empty list, so the filter stores an empty list
                // under it instead of failing.
                val currentLocations = nextState[imsViewModel.currentKey()] ?: emptyList()
                // The removed ids go into a set for quick lookups; for example, removed ids {3, 5}
                // turn locations with ids [1, 3, 4, 5] into [1, 4].
                val clone = latestData.map { it.id }.toSet()

                // The edited copy of the map is returned from update, so the flow swaps in the
                // whole map at once and lists under other keys keep their entries.
                nextState[imsViewModel.currentKey()] = currentLocations.filter { location -> !clone.contains(location.id) }

                nextState
            }
            // The refresh path ends here, so an effect with both refresh and reload set never
            // reaches the reload steps.
            return
        }
        if (!effect.reload) {
            return
        }
        // Reload publishes the effect with code 1 before the network call and the loaded copy with
        // code 2 after it, so the list is updated on both sides of the load.
        imsViewModel.updateItems(null, LocationUpdate(effect, 1))
        // If loadLocation throws, the later steps do not run and the update with code 1 stays the
        // last one published.
        val loaded = services.ims().loadLocation(effect.id)
        // The loaded location is copied with loaded set to true, and that same copy goes into the
        // list and into action 19.
        val updated = loaded.copy(loaded = true)
        imsViewModel.updateItems(null, LocationUpdate(updated, 2))
        imsViewModel.runAction(ViewModelAction(19, imsViewModel, updated))
    }
}

/** Loads the description of a tech block entity, from the cache when it is there. */
fun obneVexDescriptionLoader(model: ObneVexDescriptionViewModel): suspend (Services) -> Unit = { services ->
    val id = model.entityId
    val key = "tech-block-entity-{ID}".replace("{ID}", id, false)
    val cached = services.cache().get(key) as ObneVexEntity?
    val flow = model.description
    val entity = cached ?: services.obneVex.loadEntity(id)
    flow.value = entity.description ?: ""
}

/** Loads a tech block entity. */
fun obneVexEntityLoader(model: ObneVexEntityViewModel): suspend (Services) -> Unit = { services ->
    val flow = model.entity
    flow.value = services.obneVex.loadEntity(model.entityId)
}

/** Runs an image request on the loader's context and waits for its result. */
fun executeImageRequest(loader: ImageLoaderImpl, request: LoadRequest): suspend CoroutineScope.() -> Any? = {
    val job = async(loader.options.coroutineContext.value, block = ExecuteBlock(loader, request, null, 1))
    job.await()
}

/** Loads the image of a painter and publishes the resulting state. */
fun painterLoadJob(painter: ImagePainter, input: PainterInput): suspend CoroutineScope.() -> Unit = {
    val handler = painter.previewHandler
    val state: PainterState
    if (handler != null) {
        // With a preview handler, the request is prepared with the flag true and the handler alone
        // turns it into a state; the loader's execute is not called on this path.
        val request = ImagePainter.prepareRequest(painter, input.request, true)
        state = handler.handle(input.loader, request)
    } else {
        // Without a handler, the request is prepared with the flag false, run through the loader,
        // and the type of the result picks the state.
        val request = ImagePainter.prepareRequest(painter, input.request, false)
        val result = input.loader.execute(request)
        state = when (result) {
            is SuccessResult -> SuccessState(
                PainterConversions.toPainter(result.image, result.request.context, painter.filterQuality),
                result
            )
            is ErrorResult -> {
                val image = result.image
                // An error result may carry an image; only then is an error painter built, and
                // otherwise the error state holds null.
                val errorPainter = if (image != null) {
                    PainterConversions.toPainter(image, result.request.context, painter.filterQuality)
                } else {
                    null
                }
                ErrorState(errorPainter, result)
            }
        }
    }
    ImagePainter.updateState(painter, state)
}

/** Runs the store task on the IO dispatcher. */
fun ioTask(store: RecordStore, name: String, target: SyncTarget): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO, SuspendBlock(store, name, target, null, 20))
}

/** Sends a comment and clears the input when it still holds the sent text. */
fun commentSender(model: TrackEntityCommentsViewModel, text: String): suspend (Services) -> Unit = { services ->
    val result = services.tracks().addComment(model.entityId, text)
    model.handleCommentResult(result)
    if (model.commentText.value.trim() == text) {
        // The input is compared after trimming, so it is cleared only if it still matches the sent
        // text: after sending "hi", an input of "hi " is cleared, while "hi there" is kept.
        model.commentText.value = ""
    }
}

/** Sends the firefighting form, reporting the outcome as a toast. */
fun firefightingRequest(
    model: FirefightingViewModel,
    form: FirefightingForm,
    data: FirefightingData
): suspend CoroutineScope.() -> Unit = {
    val options = RequestOptions()
    options.style = NotificationStyle.Toast
    model.runRequest(options, block = SuspendBlock(form, data, null, 22))
}

/**
 * Runs block number 23 with the date and card through the model's runRequest.
 */
fun userCardDateRequest(model: UserCardViewModel, date: CalendarDate, card: UserCard): suspend CoroutineScope.() -> Unit = {
    model.runRequest(block = SuspendBlock(date, card, null, 23))
}

/**
 * Sends the two strings through a UserUpdateBlock run by the model's runRequest.
 */
fun userCardUpdateRequest(model: UserCardViewModel, first: String, second: String): suspend CoroutineScope.() -> Unit = {
    model.runRequest(block = UserUpdateBlock(first, second, null, 1))
}

/**
 * Runs block number 24 with the id and values through the model's runRequest.
 */
fun userCardListRequest(model: UserCardViewModel, id: String, values: List<*>): suspend CoroutineScope.() -> Unit = {
    model.runRequest(block = SuspendBlock(id, values, null, 24))
}

/** Uploads the avatar when there is one, then saves the user card. */
fun userCardSaveRequest(state: UserCardState, model: UserCardViewModel): suspend CoroutineScope.() -> Unit = {
    val uploadRef = Ref.ObjectRef<Any?>()
    val card = state.card
    if (card != null && card.avatar != null) {
        // The upload is requested only for a card with an avatar and writes into uploadRef; the
        // save block gets the same ref, which stays null when no upload ran.
        model.runRequest(block = UploadBlock(uploadRef, state, null))
    }
    model.runRequest(block = SuspendBlock(state, uploadRef, null, 25))
}

/** Moves the dragged item so that its center follows the pointer. */
fun dragMove(
    item: DragItem,
    pointer: MutableState<Offset>,
    size: MutableState<IntSize>
): suspend CoroutineScope.() -> Unit = {
    val delta = pointer.value - item.offsetProvider()
    val target = Offset(size.value.width / 2.0F + delta.x, size.value.height / 2.0F + delta.y)
    item.state.moveTo(item.key, target)
}

/** Opens the editor that fits the type of the filter. */
fun filterEditor(index: Int, model: FormFilterableViewModel, filter: Filter): suspend (Services) -> Unit = { services ->
    when (filter.type.ordinal) {
        // The filter type's ordinal picks the action: 0 and 1 open a selection sheet, 2 launches a
        // date update, 3 and 4 do nothing, and any other ordinal throws.
        0, 1 -> {
            val dialogs = services.dialogs()
            val handler = FilterSelectionHandler(filter, model, index)
            // The sheet is shown with an empty title, and its content pairs the filter with a
            // handler that holds the filter, the model and the filter's index.
            dialogs.showSheet("", content = FilterSheetContent(filter, handler))
        }
        2 -> {
            // startMillis stays null when the filter has no date; otherwise the date is converted
            // in the current time zone to epoch milliseconds.
            var startMillis: Any? = null
            val date = filter.date
            if (date != null) {
                startMillis = DateConversions.toInstant(date, TimeZoneProvider.current()).toEpochMillis()
            }
            // The update runs in a coroutine launched by the model, not inside this block, so this
            // block returns without waiting for it.
            model.launch(block = FilterUpdateBlock(model, startMillis, index, filter, null, 6))
        }
        3, 4 -> Unit
        else -> throw NoWhenBranchMatchedException()
    }
}

/** Reloads the form when data it shows has changed. */
fun invalidationHandler(
    event: AppEvent,
    model: FormSearchableViewModel,
    source: DataSource
): suspend (Services) -> Unit = { _ ->
    val changed = event as DataChangedEvent
    if (model.isStarted && changed.sources.contains(source)) {
        // A reload happens only when the model has started and the changed sources include this
        // form's source; changes to other sources are ignored.
        model.reload(ReloadReason.Invalidate)
    }
}

/** Waits until the form is ready, loads the tab and reloads the form. */
fun tabLoader(model: FormSearchableViewModel, tab: FormTab?): suspend CoroutineScope.() -> Unit = {
    model.ready.first(ReadyPredicate(2, 3, null))
    if (tab == null || model.selectedTab === tab) {
        // Reaching here means the tab is null or is still the selected one after the wait for
        // readiness, so a tab that was switched away from in the meantime is neither loaded nor
        // reloaded.
        if (tab != null) {
            // A given tab loads only that tab, while a null tab loads everything.
            model.loadSelectedTab()
        } else {
            model.loadAll()
        }
        // The reload is skipped if the coroutine was cancelled while loading, so a cancelled run
        // does not trigger a fresh reload.
        if (isActive) {
            model.reload(ReloadReason.Tab)
        }
    }
}

/** Shows the load error alert and retries when the user confirms it. */
fun loadErrorAlert(model: FormViewModel, onRetry: () -> Unit): suspend (Services) -> Unit = { services ->
    val alerts = services.alerts()
    val message = AlertMessage("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0435")
    val options = RequestOptions()
    options.style = NotificationStyle.Alert
    options.cancelable = false
    val result = alerts.show(message, options, model)
    if (result.confirmed) {
        // The alert is shown with cancelable set to false, and onRetry runs only on a confirmed
        // result; any other answer ends the block without a retry.
        onRetry()
    }
}

/** Fills a settings item with the current on/off state. */
fun settingStateItem(services: Services): suspend (SettingItem) -> SettingItem = { item ->
    val enabled = services.settings().isEnabled()
    item.withValue(if (enabled) "\u0412\u043a\u043b\u044e\u0447\u0435\u043d" else "\u0412\u044b\u043a\u043b\u044e\u0447\u0435\u043d")
}

/**
 * Creates a QR code from the model's share link and stores it in qrCode; if shareLink() returns
 * null, the !! throws NullPointerException and qrCode keeps its old value.
 */
fun qrCodeLoader(model: UserShareQrViewModel): suspend (Services) -> Unit = { services ->
    val flow = model.qrCode
    flow.value = services.qr().createQr(model.shareLink()!!)
}

/** Passes camera set updates on to the presence monitor; the first set triggers a fresh query. */
fun cameraSetCollector(monitor: PresenceMonitor, isFirstSet: Ref.BooleanRef): suspend (List<Any?>) -> Unit = { cameras ->
    Log.d("PipePresenceSrc", "Flow emitted new camera set: " + cameras.joinToString())
    if (!monitor.monitoring.get()) {
        // Updates that arrive while monitoring is stopped are only logged, and the first-set flag
        // is left unchanged, so the fresh query still runs on the first set after monitoring
        // resumes.
        Log.d("PipePresenceSrc", "Ignoring camera update because monitoring is stopped.")
    } else if (!isFirstSet.element) {
        // Once the first set has been handled, every later set goes straight to onCamerasChanged.
        monitor.onCamerasChanged(null, cameras)
    } else {
        Log.i("PipePresenceSrc", "Handling first camera set, triggering fresh query.")
        // The first set is not passed to onCamerasChanged; instead a RefreshQuery future is built
        // and awaited, and the flag is cleared only after the await returns, so if the await
        // throws, the flag stays set for the next emission.
        val future = FutureBuilder.create(RefreshQuery(monitor, 3))
        FutureAwait.await(future)
        isFirstSet.element = false
    }
}

/** Runs the block and hands its outcome to the completer. */
fun futureBlockRunner(
    block: suspend CoroutineScope.() -> Any?,
    completer: ResultCompleter
): suspend CoroutineScope.() -> Unit = {
    try {
        // The block runs with this scope as its receiver, and its returned value completes the
        // completer.
        completer.complete(block(this))
    } catch (e: CancellationException) {
        // Cancellation is caught before the general Throwable branch so that it cancels the
        // completer instead of reporting it as a failure; neither exception is rethrown.
        completer.cancel()
    } catch (e: Throwable) {
        completer.fail(e)
    }
}

/** Copies the source through the transform into the writer's channel and closes it. */
fun transformedWriter(transform: StreamTransform, source: m0_2): suspend (q0_2) -> Unit = { writer ->
    o_2(source, transform, writer.a, 8193L).d(true)
    writer.a.c()
}

/**
 * Collects the event bus with an adapter built around both states; collect suspends for as long as
 * the event flow keeps running.
 */
fun eventCollector(first: MutableState<*>, second: MutableState<*>): suspend (Services) -> Unit = { services ->
    val events = services.eventBus().events
    events.collect(CollectorAdapter(androidx.room.r_2(7, first, second), 10))
}

/** Prepares the foreground state of expedited work on older systems, then starts the worker. */
fun workRunner(
    runner: WorkRunner,
    worker: BackgroundWorker,
    notifier: ForegroundNotifier
): suspend CoroutineScope.() -> Any? = {
    val spec = runner.spec
    val context = runner.context
    val executors = runner.executors
    if (spec.expedited && Build.VERSION.SDK_INT < 31) {
        // Only expedited work on API levels below 31 takes this branch, where the foreground block
        // runs on the main thread executor; withContext suspends until it finishes, so the worker
        // starts only after that.
        val mainThreadExecutor = executors.mainThreadExecutor
        withContext(
            mainThreadExecutor.asCoroutineDispatcher(),
            ForegroundBlock(worker, spec, notifier, context, null, 15)
        )
    }
    WorkLogger.get().debug(WorkRunnerSupport.TAG, "Starting work for " + spec.workerClassName)
    WorkRunnerSupport.awaitResult(worker.startWork(), worker)
}

/** Finds the equipment of the sheet among the groups of its location. */
fun equipmentLoader(model: BottomSheetImsEquipmentViewModel): suspend (Services) -> Unit = { services ->
    val flow = model.equipment
    val groups = services.ims().loadEquipment(model.locationId).groups
    flow.value = groups
        ?.flatMap { it.items ?: emptyList() }
        ?.firstOrNull { it.id == model.equipmentId }
}

/** Downloads the file of an IMS entity and shares it. */
fun imsEntityFileSharer(model: ImsEntityCardViewModel, url: String): suspend (Services) -> Unit = { services ->
    services.dialogs().showLoading("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430, \u043f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435...")
    val key = "ims@" + model.entity.value?.id
    val cache = services.cache()
    val file = cache.getOrLoad(key, loader = DownloadBlock(services, url, key, null, 4))
    services.device()
    MainThread.post(ShareFileTask(file, 0))
}

/** Opens a location item: groups with children in a sheet, others by their link. */
fun locationItemOpener(item: ImsItem, model: ImsLocationCardViewModel): suspend (Services) -> Unit = { services ->
    val children = item.children
    if (item.isGroup && children != null && !children.isEmpty()) {
        // A group opens a sheet only when it has at least one child; the sheet title falls back to
        // an empty string when the item has no title.
        val dialogs = services.dialogs()
        val title = item.title ?: ""
        dialogs.showSheet(title, content = LocationSheetContent(model.locationId, item.id))
    } else {
        // Everything else, including a group with no children, opens its url, and an item without
        // a url does nothing.
        val url = item.url
        if (url != null) {
            services.links().open(url)
        }
    }
}

/** Reports the combined state of the constraints that apply to the work. */
fun constraintsTracking(
    tracker: ConstraintsTracker,
    spec: WorkSpecification,
    listener: ConstraintsListener
): suspend CoroutineScope.() -> Unit = {
    val controllers = tracker.controllers.filter { it.appliesTo(spec) }
    val flows = controllers.map { it.track(spec.constraints) }
    val combined = CombinedFlow(flows.toList().toTypedArray(), 24).distinctUntilChanged()
    combined.collect(androidx.room.r_2(8, listener, spec))
}
