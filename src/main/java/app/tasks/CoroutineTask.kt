/*
 * Groups many unrelated suspend blocks into one callable class that picks its block by kind. The
 * blocks cover still-capture submission and surface setup for a camera, approvals loading, image
 * fetching with a cache, banner animation, caller ID lookup, list scrolling, preference
 * migrations, link loading, scan detection updates, hub invocations, filter restore, search start
 * and a throttled check. Each constructor puts its arguments into the six positional slots that
 * the matching branch reads. The receiver passed to invoke is cast differently per branch. Some
 * branches build a second CoroutineTask for another kind: kind 4 runs kind 3 inside
 * supervisorScope, and kind 15 runs kind 14 on Dispatchers.IO.
 */
package app.tasks

import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.callerIdProvider.CallerIdProvider
import cache.CacheSnapshot
import callerid.CallerIdLookup
import callerid.LookupResult
import camera.CameraLog
import camera.CameraStatus
import camera.OutputSurfaces
import camera.StreamKey
import camera.SurfaceSetup
import common.Keys
import entities.SavedFilter
import entities.SearchSource
import filters.FilterField
import format.LabelFormatter
import app.signalr.messages.CompletionError
import hub.CompletionResult
import app.misc.HubConnection
import hub.HubLogger
import hub.HubMessage
import hub.InvocationMessage
import hub.LogLevel
import images.DataOrigin
import images.FetchedSource
import images.ImageSources
import json.AppJson
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import links.LinkInfo
import network.BodyReader
import network.HttpRequest
import network.HttpResponse
import network.HttpStatusException
import network.ImageFetcher
import prefs.PrefsMigration
import prefs.PrefsView
import results.CheckResult
import results.LoadResult
import results.LoadStatus
import scan.Detection
import scan.DetectionStatus
import scan.DetectionType
import scopes.ScopeRunner
import search.SearchJob
import search.SearchQuery
import search.SearchTask
import services.AppSettings
import services.CheckTask
import services.FormService
import services.InvocationHandler
import services.Launcher
import services.LinkService
import services.NotificationTask
import services.ScanController
import services.ScanScreenState
import services.ScanTask
import sources.SourceDefaults
import sources.SourceRef
import text.TextChecks
import ui.BannerLayout
import ui.ContactSelector
import ui.HomeScrollTask
import ui.ListEntry
import ui.ResetTask
import unnamed.AppScope
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.home.HomeViewModel

/**
 * One suspend block per [kind]; the six slots hold the values that block works on.
 */
class CoroutineTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Builds kind 0 with the request in fourth, the control in fifth and the camera in sixth,
     * which are the slots branch 0 casts.
     */
    constructor(control: StillCaptureControl, camera: CameraSession?, request: PendingCapture?) :
        this(null, null, null, request, control, camera, 0)

    /**
     * Builds kind 1 with the control in third, the only slot branch 1 reads.
     */
    constructor(control: StillCaptureControl) : this(null, null, control, null, null, null, 1)

    /**
     * The shorter general constructors fill the leading slots with null. For example, branch 4
     * builds kind 3 with five arguments, so the model lands in third and the failures list in
     * sixth, just as branch 3 expects.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, kind: Int) :
        this(null, second, third, fourth, fifth, sixth, kind)

    constructor(third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, kind: Int) :
        this(null, null, third, fourth, fifth, sixth, kind)

    constructor(fourth: Any?, fifth: Any?, sixth: Any?, kind: Int) :
        this(null, null, null, fourth, fifth, sixth, kind)

    /**
     * Builds kind 10 with the migrations in fifth and the cleanup list in sixth.
     */
    constructor(migrations: List<*>, cleanups: ArrayList<*>) :
        this(null, null, null, null, migrations, cleanups, 10)

    /**
     * Most kinds return Unit. Kind 2 returns a Boolean, kind 5 returns a FetchedSource or null,
     * kind 10 returns the migrated value and kind 11 returns a LoadResult or the fallback result.
     * Any kind outside 0 to 17 runs the final else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            // Submits the request at once only when a camera exists and it differs from the camera
            // stored in sixth. If there is no camera, or it is the same one, the request is queued
            // under the mutex for branch 1 to drain later.
            0 -> {
                val control = fifth as StillCaptureControl
                var shouldQueue = true
                val currentCamera = control.camera
                if (currentCamera != null && sixth as CameraSession? != currentCamera) {
                    val deferred = StillCaptureControl.submit(control, fourth as PendingCapture?, currentCamera)
                    // The completion handler gets the same control, deferred, request and camera,
                    // so it can act on the outcome of this exact submission.
                    deferred.invokeOnCompletion(
                        CaptureCompletionHandler(control, deferred, fourth as PendingCapture?, currentCamera)
                    )
                    shouldQueue = false
                }
                if (!shouldQueue) {
                    return Unit
                }
                val request: PendingCapture? = fourth as PendingCapture?
                control.mutex.withLock {
                    control.pendingRequests.add(request)
                }
                // Level 3 matches Log.d, so this message is built only when debug logging is
                // enabled for the tag.
                if (CameraLog.isLoggable(3, "CXCP")) {
                    Log.d(
                        "CXCP",
                        "StillCaptureRequestControl: failed to submit " + request +
                            ", will be retried with a future UseCaseCamera"
                    )
                }
                return Unit
            }
            // Drains queued requests into the current camera. If there is no camera, or
            // awaitActive returns false, it returns early and the requests stay queued.
            1 -> {
                val control = third as StillCaptureControl
                val camera = control.camera ?: return Unit
                if (!camera.awaitActive()) {
                    return Unit
                }
                // The lock is held for the whole loop, and poll removes one request per pass until
                // the queue reports empty. Each request is submitted and gets its own completion
                // handler.
                control.mutex.withLock {
                    while (!control.pendingRequests.isEmpty()) {
                        val request = control.pendingRequests.poll()
                        val deferred = StillCaptureControl.submit(control, request, camera)
                        deferred.invokeOnCompletion(CaptureCompletionHandler(control, deferred, request, camera))
                    }
                }
                return Unit
            }
            // Resolves the deferrable surfaces to real Surfaces and wires them to their streams.
            // It returns true only after every surface is mapped and configured.
            2 -> {
                val scope = receiver as CoroutineScope
                val setup = second as SurfaceSetup
                val tracker = third as SurfaceTracker
                val deferrableSurfaces = fourth as List<DeferrableSurface>
                // check throws IllegalStateException if the setup state is not open, before any
                // waiting starts.
                check((setup.state.value as CameraStatus).isOpen())
                val surfaces: List<Surface?>
                try {
                    // Waits up to 5000 ms for the surfaces. The two catches turn a closed surface
                    // or a timeout into a false result instead of letting the exception escape.
                    surfaces = SurfaceTracker.awaitSurfaces(tracker, deferrableSurfaces, 5000L) as List<Surface?>
                } catch (e: DeferrableSurface.SurfaceClosedException) {
                    if (CameraLog.isLoggable(5, "CXCP")) {
                        Log.w("CXCP", "Failed to get Surfaces: Surfaces closed", e)
                    }
                    // Tells the setup which deferrable surface was closed, taken from the
                    // exception.
                    setup.onInvalidSurface(e.deferrableSurface)
                    return false
                } catch (e: TimeoutCancellationException) {
                    if (CameraLog.isLoggable(5, "CXCP")) {
                        Log.w("CXCP", "Failed to get Surfaces within 5000 ms")
                    }
                    return false
                }
                // A cancelled scope or an empty list skips configuration and falls through to the
                // info log and false.
                if (scope.isActive && surfaces.isNotEmpty()) {
                    if (surfaces.isNotEmpty() && !surfaces.contains(null)) {
                        synchronized(tracker.lock) {
                            // Pairs the lists by position, so surfaces[i] belongs to
                            // deferrableSurfaces[i]. The map is keyed by Surface with the
                            // DeferrableSurface as its value, and it is replaced and announced
                            // while the tracker lock is held.
                            tracker.surfaceMap = deferrableSurfaces.associateBy {
                                checkNotNull(surfaces[deferrableSurfaces.indexOf(it)])
                            }
                            SurfaceTracker.notifyChanged(tracker)
                        }
                        val streams = fifth as Map<DeferrableSurface, StreamKey>
                        val outputs = sixth as OutputSurfaces
                        // Each key of the streams map must appear in deferrableSurfaces, because
                        // its index there selects the surface given to that stream.
                        for ((deferrableSurface, streamKey) in streams) {
                            val surface = surfaces[deferrableSurfaces.indexOf(deferrableSurface)]
                            if (CameraLog.isLoggable(3, "CXCP")) {
                                Log.d("CXCP", "Configured $surface for $streamKey")
                            }
                            outputs.setSurface(streamKey, surface)
                            tracker.listener.onSurfaceConfigured(streamKey, deferrableSurface, outputs)
                        }
                        if (CameraLog.isLoggable(4, "CXCP")) {
                            Log.i("CXCP", "Surface setup complete")
                        }
                        return true
                    }
                    if (CameraLog.isLoggable(5, "CXCP")) {
                        Log.w("CXCP", "Surface setup failed: Some Surfaces are invalid")
                    }
                    // Reports the deferrable at the first null position. For example, surfaces
                    // [s0, null, s2] reports deferrableSurfaces[1].
                    setup.onInvalidSurface(deferrableSurfaces[surfaces.indexOf(null)])
                    return false
                }
                if (CameraLog.isLoggable(4, "CXCP")) {
                    Log.i("CXCP", "Failed to get Surfaces: isActive=" + scope.isActive + ", surfaces=" + surfaces)
                }
                return false
            }
            // When the query targets the all-sources id, every source except that entry is kept;
            // otherwise only the source with the query's id is kept. For example, sources [all, A,
            // B] give A and B for an all query, and only B for a B query.
            3 -> {
                val scope = receiver as CoroutineScope
                val model: FormSearchableViewModel = third as ApprovalsViewModel
                val approvals = fourth as Ref.ObjectRef<Any?>
                val query = fifth as SearchQuery
                val failures = sixth as ArrayList<Any?>
                val matching = (model.searchItems.value as List<SearchSource>).filter { source ->
                    val all = SourceDefaults.all
                    if (query.sourceId == all.id) source.id != all.id else source.id == query.sourceId
                }
                val refs = matching.map { SourceRef(it.id, it.title) }
                // Starts one async load per source in the receiver scope. Each load is handed the
                // shared failures list.
                val deferreds = refs.map { ref ->
                    scope.async(block = ApprovalsLoadTask(model, ref, failures, null, 7, false))
                }
                // Waits for every load, then flattens the per-source lists in source order into
                // one mutable list stored in the ref.
                approvals.element = (deferreds.awaitAll() as List<Iterable<Any?>>).flatten().toMutableList()
                return Unit
            }
            // Loads approvals through kind 3, then filters by the query text and reports sources
            // that failed.
            4 -> {
                val context = receiver as AppScope
                val query = fourth as SearchQuery
                val approvals = fifth as Ref.ObjectRef<Any?>
                val model = sixth as ApprovalsViewModel
                val failures: MutableCollection<Any?> = ArrayList()
                // supervisorScope returns only after the kind 3 block and its async children
                // finish, and a failing child does not cancel the scope.
                supervisorScope(CoroutineTask(model, approvals, query, failures, 3))
                // The text filter runs only when the query text has text, and it replaces the
                // loaded list.
                if (TextChecks.hasText(query.text)) {
                    approvals.element = ApprovalsViewModel.filterApprovals(
                        model, context, query.text, approvals.element as List<Any?>
                    )
                }
                // Each failure is formatted by the label formatter and joined with ", " after a
                // fixed prefix message. The error is shown only when at least one source failed.
                if (!failures.isEmpty()) {
                    context.messages().showError(
                        failures.joinToString(
                            ", ",
                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u0447\u0430\u0441\u0442\u044c \u0441\u043e\u0433\u043b\u0430\u0441\u043e\u0432\u0430\u043d\u0438\u0439\n\u041d\u0435\u0442 \u0434\u0430\u043d\u043d\u044b\u0445 \u043e\u0442 ",
                            transform = LabelFormatter(12)
                        )
                    )
                }
                return Unit
            }
            // The fetcher writes the response through its cache, and the returned snapshot
            // replaces the one held in the ref.
            5 -> {
                val response = receiver as HttpResponse
                val snapshotRef = third as Ref.ObjectRef<CacheSnapshot?>
                val fetcher = fourth as ImageFetcher
                val cachedResponseRef = fifth as Ref.ObjectRef<HttpResponse?>
                val request = sixth as HttpRequest
                snapshotRef.element = ImageFetcher.executeAndCache(
                    fetcher, snapshotRef.element, cachedResponseRef.element, request, response
                )
                val code = response.code
                // Accepts 2xx codes and 304 only. For example, 200 and 304 pass, while 199 and 404
                // throw HttpStatusException.
                if ((200 > code || code >= 300) && code != 304) {
                    throw HttpStatusException(response)
                }
                // With a snapshot, the cached response is re-read from it, and the MIME type comes
                // from the URL and the cached Content-Type header.
                val snapshot = snapshotRef.element
                if (snapshot != null) {
                    cachedResponseRef.element = fetcher.readCachedResponse(snapshot)
                    val source = fetcher.toImageSource(snapshotRef.element!!)
                    val mimeType = ImageFetcher.mimeTypeOf(
                        fetcher.url, cachedResponseRef.element?.headers?.get("Content-Type")
                    )
                    return FetchedSource(source, mimeType, DataOrigin.NETWORK)
                }
                // Without a snapshot, the whole body is read. checkNotNull throws
                // IllegalStateException with the message "body == null" if there is no body.
                val body = checkNotNull(response.body) { "body == null" }
                val buffer = BodyReader.readAll(body)
                // An empty body yields null instead of a source.
                if (buffer.size > 0L) {
                    val source = ImageSources.fromBuffer(buffer, fetcher.fileSystem())
                    val mimeType = ImageFetcher.mimeTypeOf(fetcher.url, response.headers.get("Content-Type"))
                    return FetchedSource(source, mimeType, DataOrigin.NETWORK)
                }
                return null
            }
            // When the mode has changed since the last run, it records the new mode, launches
            // reset variant 0 and animates the offset to the layout target over 250 ms. Otherwise
            // it launches variant 1 and snaps straight to the target. The reset runs concurrently
            // with the offset change.
            6 -> {
                val scope = receiver as CoroutineScope
                val animatable = sixth as Animatable<Float, AnimationVector1D>
                val lastMode = fifth as MutableState<Any?>
                val mode = fourth as State<Any?>
                val layout = third as BannerLayout
                val target = layout.targetOffset
                val offset = second as Animatable<Float, AnimationVector1D>
                if (mode.value != lastMode.value) {
                    lastMode.value = mode.value
                    scope.launch(block = ResetTask(animatable, layout, null, 0))
                    offset.animateTo(target, tween(250))
                } else {
                    scope.launch(block = ResetTask(animatable, layout, null, 1))
                    offset.snapTo(target)
                }
                return Unit
            }
            // Passes the model and the five scroll or list states to HomeScrollTask and runs it
            // through ScopeRunner with a null first argument.
            7 -> {
                val model = first as HomeViewModel
                val state = second as LazyListState
                val state1 = third as ScrollState
                val state2 = fourth as LazyListState
                val state3 = fifth as State<*>
                val state4 = sixth as State<*>
                val task = HomeScrollTask(model, state, state1, state2, state3, state4, null)
                ScopeRunner.run(null, task)
                return Unit
            }
            // Answers a caller ID provider query. A contact is looked up only when the
            // callerPackage query parameter, trimmed, equals a fixed dialer package name.
            8 -> {
                val provider = second as CallerIdProvider
                val context = receiver as AppScope
                context.logger().info("CallerID: Provider query invoked")
                val uri = third as Uri
                val callerPackage = uri.getQueryParameter("callerPackage")
                val contact = if (callerPackage?.trim() == "com.google.android.dialer") {
                    // In that case the number string in fourth must be non-null, because the !!
                    // throws NullPointerException otherwise.
                    val number = CallerIdLookup.parseNumber((fourth as String?)!!)
                    (CallerIdLookup.findContact(context, number, ContactSelector(15)) as LookupResult?)?.contact
                } else {
                    null
                }
                // With no contact the cursor gets no row. Otherwise it gets exactly one row whose
                // values follow the projection order.
                if (contact != null) {
                    val projection = fifth as Array<String>
                    val cursor = sixth as MatrixCursor
                    val row = ArrayList<Any?>(projection.size)
                    for (column in projection) {
                        // The _id column is always -1. Both photo columns point to the provider
                        // authority plus photo/primary_photo/ and the contact id, and unknown
                        // columns get null. For example, projection [display_name, _id] yields
                        // [displayName, -1].
                        val value: Any? = when (column) {
                            "_id" -> -1
                            "label" -> contact.label
                            "display_name" -> contact.displayName
                            "photo_uri", "photo_thumb_uri" ->
                                Uri.withAppendedPath(provider.authorityUri, "photo/primary_photo/" + contact.id)
                            else -> null
                        }
                        row.add(value)
                    }
                    cursor.addRow(row)
                }
                return Unit
            }
            // Does nothing while the enabled state is false.
            9 -> {
                val listState = first as LazyListState
                val scrolledState = fourth as MutableState<Boolean>
                val enabledState = third as State<Boolean>
                if (!enabledState.value) {
                    return Unit
                }
                // The first enabled run scrolls to the top and sets the flag. Later runs scroll to
                // the entry after the one whose key matches.
                if (scrolledState.value) {
                    val index = (fifth as State<List<Any?>>).value.toList().indexOf((second as ListEntry).key)
                    // indexOf returns -1 when the key is absent, which becomes null here, so no
                    // scroll happens.
                    if (index.takeIf { it >= 0 } == null) {
                        return Unit
                    }
                    // The offset is minus half of the int state. For example, a key at index 3
                    // with value 200 scrolls to item 4 at offset -100.
                    listState.animateScrollToItem(index + 1, -(sixth as MutableIntState).intValue / 2)
                    return Unit
                }
                listState.animateScrollToItem(0, 0)
                scrolledState.value = true
                return Unit
            }
            // Chains the migrations: each one that accepts the current value transforms it, and
            // its output is what the next migration checks.
            10 -> {
                val migrations = fifth as List<PrefsMigration>
                val cleanups = sixth as ArrayList<Any?>
                var current = receiver
                for (migration in migrations) {
                    if (migration.shouldMigrate(current)) {
                        // A cleanup task is added for each migration that runs, in the order they
                        // run. For example, if m1 and m3 apply and m2 does not, the cleanups are
                        // for m1 and m3 and the result is m3 applied to m1's output.
                        cleanups.add(MigrationCleanupTask(migration, null, 5))
                        current = migration.migrate.invoke(
                            PrefsView(migration.sharedPrefs.value, migration.keys), current
                        )
                    }
                }
                // If no migration applies, the receiver is returned unchanged.
                return current
            }
            // The result starts as a failure that carries the URL. It becomes a success only when
            // resolve returns info.
            11 -> {
                val service = fourth as LinkService
                val sourceUrl = third as String
                var result: Any? = LoadResult(LoadStatus.Fail, null, sourceUrl)
                val info = LinkService.resolve(service, sourceUrl) as LinkInfo?
                if (info != null) {
                    // When results are stored, a copy of the info is saved; otherwise the info
                    // becomes the service's current value. Either way the result is a success.
                    if ((service.context.settings() as AppSettings).storeResults) {
                        service.save(LinkInfo.copyOf(info, LinkInfo.DEFAULT_STATE, null, null, 27))
                    } else {
                        service.current = info
                    }
                    result = LoadResult(LoadStatus.Success, info, sourceUrl)
                }
                // After a failure, the fallback loader runs only if the service has a cached entry
                // for the URL; otherwise the failure is returned.
                if ((result as LoadResult).status == LoadStatus.Fail) {
                    if (service.findCached(sourceUrl) != null) {
                        result = (sixth as FallbackLoader).invoke()
                    }
                }
                // A NotificationId entry in the extras launches the notification task whatever the
                // load outcome was.
                val extras = fifth as Map<String, String>?
                if (extras != null) {
                    val notificationId = extras["NotificationId"]
                    if (notificationId != null) {
                        Launcher.launch(service, NotificationTask(service, notificationId, null, 0))
                    }
                }
                return result
            }
            12 -> return updateDetections()
            // Stores the items loaded for this query and job in the shared ref.
            13 -> {
                val context = receiver as AppScope
                val ref = third as Ref.ObjectRef<Any?>
                val model = fourth as FirefightingViewModel
                val query = fifth as SearchQuery
                val job = sixth as Job
                ref.element = FirefightingViewModel.loadItems(model, context, query, job)
                return Unit
            }
            14 -> return handleInvocation()
            // Switches to Dispatchers.IO and runs kind 14 with the received message placed in
            // first. The other slots pass through unchanged, so the caller returns only after the
            // invocation is handled.
            15 -> {
                val message = receiver as HubMessage
                withContext(Dispatchers.IO, CoroutineTask(message, second, third, fourth, fifth, sixth, 14))
                return Unit
            }
            16 -> return restoreFilters(receiver as AppScope)
            17 -> return startSearch(receiver as CoroutineScope)
            else -> {
                // Runs one throttled check. It returns early when the check is already done, a
                // check is in progress or the list is empty.
                val doneState = third as MutableState<Boolean>
                val busyState = fourth as MutableState<Boolean>
                val items = receiver as List<Any?>
                if (doneState.value || busyState.value || items.isEmpty()) {
                    return Unit
                }
                // The busy flag stays set until after the delay below, so calls in that window
                // return at the guard.
                busyState.value = true
                val outcome = Ref.ObjectRef<Any?>()
                // CheckTask writes its result into the outcome ref, which is read after run
                // returns.
                ScopeRunner.run(null, CheckTask(outcome, fifth as Function2<Any?, Any?, Any?>, items, null, 11))
                val result = outcome.element as CheckResult?
                doneState.value = result != null && result.success
                val checked = outcome.element as CheckResult?
                if (checked != null && !checked.handled) {
                    val screen = (sixth as MutableState<ScanScreenState?>).value
                    if (screen != null) {
                        val controller = screen.controller
                        if (controller != null) {
                            Launcher.launch(controller, ScanTask(controller, null, 0))
                        }
                    }
                }
                val last = outcome.element as CheckResult?
                val wait = if (last != null) {
                    if (last.success) 0.toDuration(DurationUnit.SECONDS) else 3.toDuration(DurationUnit.SECONDS)
                } else {
                    1.toDuration(DurationUnit.SECONDS)
                }
                delay(wait)
                busyState.value = false
                return Unit
            }
        }
    }

    /**
     * Merges new detections under the results mutex and restamps lastChange only when the merge
     * changes something, then publishes outside the lock. Processing starts only if no job is
     * pending, processing is not locked and the list has exactly one settled detection. That
     * detection must be a QR code, or a Found barcode or text. For example, one QR code whose last
     * change was 2 s ago, with a 1 s settle duration, launches ScanTask; two detections never do.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun updateDetections(): Any? {
        val controller = fourth as ScanController
        val detections = sixth as ArrayList<Any?>
        controller.resultsMutex.withLock {
            val merged = ScanController.mergeDetections(controller, detections)
            if (ScanController.hasChanges(controller, merged)) {
                controller.lastChange = TimeSource.Monotonic.markNow()
            }
            ScanController.applyDetections(controller, merged)
        }
        controller.publish()
        if (controller.pendingJob == null && !controller.processingMutex.isLocked) {
            val current = controller.currentDetections()
            if (current.isNotEmpty()) {
                // only a lone detection can trigger processing
                val single = (current.firstOrNull() as Detection?)?.takeIf { current.size == 1 }
                // Settled means more time has passed since the last change than the controller's
                // settle duration.
                val settled = TimeSource.Monotonic.markNow() - controller.lastChange > controller.settleDuration()
                if (single?.type != DetectionType.QrCode || !settled) {
                    if (single?.status != DetectionStatus.Found) {
                        return Unit
                    }
                    val type = single!!.type
                    if (type != DetectionType.BarCode && type != DetectionType.Text || !settled) {
                        return Unit
                    }
                }
                // Stores the launched job so later calls see it pending and do not start another
                // one.
                controller.pendingJob = controller.pendingJob
                    ?: (fifth as CoroutineScope).launch(block = ScanTask(controller, null, 2))
            }
        }
        return Unit
    }

    /**
     * Ignores messages addressed to another target and logs the rest. A message that is not an
     * invocation throws UnsupportedOperationException.
     */
    private suspend fun handleInvocation(): Any? {
        val connection = third as HubConnection
        val message = first as HubMessage
        if (message.target() != second as String) {
            return Unit
        }
        (connection.logger as HubLogger).log(LogLevel.INFO, "Received invocation: $message", null)
        if (message !is InvocationMessage) {
            throw UnsupportedOperationException()
        }
        // Decodes the first argument with the serializer for the type in fifth and passes it to
        // the handler. Any exception, including a missing first argument, sends a completion error
        // carrying the exception message or an empty string.
        val result: Any? = try {
            val argument = message.arguments[0] as JsonElement
            val value = AppJson.instance.decodeFromJsonElement(serializer(fifth as KType), argument)
            (fourth as InvocationHandler).invoke(value)
        } catch (e: Exception) {
            HubConnection.send(connection, CompletionError(message.invocationId, e.message ?: ""))
            null
        }
        // A non-null result is encoded with the type in sixth and sent as the completion result. A
        // null result sends no completion.
        if (result != null) {
            val encoded = AppJson.instance.encodeToJsonElement(serializer(sixth as KType), result)
            HubConnection.send(connection, CompletionResult(message.invocationId, encoded))
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun restoreFilters(context: AppScope): Any? {
        val tab = fifth as String
        val savedFilters = fourth as List<SavedFilter>?
        val model = third as FormFilterableViewModel
        var storedFields: List<FilterField> = emptyList()
        // Stored filters are read only when the model persists filters, no saved filters were
        // passed in and a form id exists.
        if (model.persistFilters && savedFilters == null) {
            val formId = (context.formProvider() as FormService).currentFormId() as String?
            if (formId != null) {
                val storage = context.storage()
                // For example, form f1 and tab open give entity-list-filters-f1-open, which is
                // then scoped by the account id before the lookup.
                val key = "entity-list-filters-{ID}-{TAB}"
                    .replace("{ID}", formId, false)
                    .replace("{TAB}", tab, false)
                val accountId = (context.settings() as AppSettings).accountId
                val restored: List<FilterField>? = try {
                    val raw = storage.getString(Keys.scoped(key, accountId, false))
                    if (raw != null) {
                        AppJson.instance.decodeFromString(ListSerializer(FilterField.serializer()), raw)
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    println(e)
                    null
                }
                storedFields = restored ?: emptyList()
            }
        }
        // The tab in fifth is used if the config has fields for it, otherwise the tab in sixth if
        // the config has it. With neither, the field list is empty.
        var selectedTab: String? = if (model.filterConfig.fieldsByTab.containsKey(tab)) tab else null
        if (selectedTab == null) {
            selectedTab = sixth as String?
            if (selectedTab == null || !model.filterConfig.fieldsByTab.containsKey(selectedTab)) {
                selectedTab = null
            }
        }
        model.filterState.update { state ->
            val defaults = selectedTab?.let { model.filterConfig.fieldsByTab[it] } ?: emptyList()
            // For each default field, a saved filter with the same key wins, then a stored field
            // with that key, and otherwise the default stays.
            val fields = defaults.map { field ->
                val saved = savedFilters?.firstOrNull { it.key == field.key }
                if (saved == null) {
                    val stored = storedFields.firstOrNull { it.key == field.key }
                    if (stored != null) FormFilterableViewModel.mergeStored(field, stored) else field
                } else {
                    FormFilterableViewModel.mergeSaved(field, saved)
                }
            }
            // The state records the tab from fifth and the model's filter version alongside the
            // merged fields.
            state.copy(tab, fields, model.filterVersion)
        }
        return Unit
    }

    /**
     * Starts the search on Dispatchers.IO in the receiver scope. It records the deferred and query
     * under the source before awaiting, so searchJobs holds the entry while the search runs.
     */
    private suspend fun startSearch(scope: CoroutineScope): Any? {
        val query = fourth as SearchQuery
        val model = second as FormSearchableViewModel
        val source = third as SearchSource
        val deferred = scope.async(
            Dispatchers.IO,
            block = SearchTask(model, fifth as AppScope, query, source, sixth as SearchQuery, null)
        )
        model.searchJobs.put(source, SearchJob(deferred, query))
        deferred.await()
        return Unit
    }
}
