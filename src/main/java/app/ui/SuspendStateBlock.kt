/*
 * Runs one of several suspend bodies chosen by blockId; any id outside 0–10 falls through to
 * invokeGroupList. Each body reads its inputs from the three untyped captures, plus index or stash
 * for two of them, and casts them to the types it expects. The secondary constructors fix blockId
 * and put arguments into the slots the matching body reads. A capture or receiver of the wrong
 * type therefore fails with a ClassCastException only when invoke runs. Some bodies return a
 * value, while others write into a Ref, flow or deferred and return Unit.
 */
package app.ui

import app.usercard.UserCardModel
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import core.FileSource
import app.files.model.PlatformFile
import app.files.model.ThemeFileInfo
import definitions.api.directory.UserTeamResponse
import filters.FilterOption
import handlers.FilterChange
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.http.escapeIfNeeded
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.api.ApiClient2
import app.api.ContentMetadata
import requests.RequestHelper
import dashboard2.SearchProviderModel
import state.FilterState
import tasks.HomeSearchTask
import unnamed.AppScope
import events.DownloadEvent
import app.helpers.CommonUtils
import viewmodels.employees.SearchUserViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.home.HomeViewModel
import kotlin.jvm.internal.Ref

// Several coroutine bodies share this class; blockId selects the one to run.
class SuspendStateBlock(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val blockId: Int,
) : suspend (Any?) -> Any? {
    // Extra int capture of block 9.
    var index = 0

    // Extra capture of block 5 (the API client).
    var stash: Any? = null

    /**
     * Puts the String into capture0 whatever its position in the argument list; the caller still
     * chooses blockId.
     */
    constructor(capture1: Any?, capture2: Any?, capture0: String, blockId: Int) :
        this(capture0, capture1, capture2, blockId)

    /**
     * Leaves capture1 null, so it only suits bodies that never read capture1, such as blocks 6 and
     * 7.
     */
    constructor(capture2: Any?, capture0: String, blockId: Int) :
        this(capture0, null, capture2, blockId)

    /**
     * Builds block 3: the two strings become the two lookups and the repository goes to capture2,
     * where awaitBothAsync casts it.
     */
    constructor(first: String, repository: ContactRepository, second: String) :
        this(first, second, repository, 3)

    /**
     * Builds block 8; capture0 stays null because loadUserImage never reads it.
     */
    constructor(imageRef: Ref.ObjectRef<Any?>, card: UserCardModel) :
        this(null, imageRef, card, 8)

    /**
     * Builds block 5; the client goes to stash because message, context and files already fill all
     * three captures.
     */
    constructor(api: ApiClient2, files: List<PlatformFile>, message: String, context: String?) :
        this(message, context, files, 5) {
        stash = api
    }

    /**
     * Builds block 9; index has no capture slot and is read by launchFormFilter when it builds the
     * FilterChange.
     */
    constructor(state: FilterState, model: FormFilterableViewModel, index: Int, option: FilterOption) :
        this(state, model, option, 9) {
        this.index = index
    }

    /**
     * Builds block 4 with the handler in capture2, the slot uploadContentMetadata casts.
     */
    constructor(handler: suspend (ContentMetadata, Any?) -> Any?) :
        this(null, null, handler, 4)

    /**
     * The receiver is cast per block, so the caller must pass the receiver type that the chosen
     * body expects.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (blockId) {
        0 -> exportFile()
        1 -> trackDownload(receiver as AppScope)
        2 -> deliverDeferred()
        3 -> awaitBothAsync(receiver as CoroutineScope)
        4 -> uploadContentMetadata(receiver as HttpResponse)
        5 -> sendFeedback()
        6 -> loadTeamUsers(receiver as AppScope)
        7 -> completeWithEntity(receiver as AppScope)
        8 -> loadUserImage(receiver as AppScope)
        9 -> launchFormFilter(receiver as AppScope)
        10 -> launchHomeSearch(receiver as CoroutineScope)
        else -> invokeGroupList()
    }

    private suspend fun exportFile(): Any? {
        val fileName = capture1 as String
        val written = Ref.LongRef()
        // ByteCopyTask copies the FileSource into the cache file and records the byte count in
        // written, which is read after this call returns.
        val uri = FileUris.createCacheFileUri(
            AppContext.context,
            capture0 as String,
            fileName,
            ByteCopyTask(capture2 as FileSource, written, null),
        )
        // An empty source throws here instead of returning a zero-length PlatformFile.
        if (written.element == 0L) {
            throw Exception("No bytes were written into file")
        }
        return PlatformFile(written.element, fileName, uri.toString())
    }

    private suspend fun trackDownload(scope: AppScope): Any? {
        val state = capture0 as InstallState
        val update = capture1 as ThemeFileInfo
        val status = state.installStatus()
        // Any status other than these four counts as still in progress and emits progress; these
        // four end the download.
        if (status != InstallStatus.INSTALLED &&
            status != InstallStatus.FAILED &&
            status != InstallStatus.CANCELED &&
            status != InstallStatus.DOWNLOADED
        ) {
            val events = scope.downloadEvents()
            val url = update.downloadUrl
            val total = state.totalBytesToDownload()
            // For example, 250 of 1000 bytes gives 0.25; a total of zero or below gives 0f and
            // avoids dividing by zero.
            val progress = if (total <= 0L) 0f else state.bytesDownloaded().toFloat() / total
            events.emit(DownloadEvent(url, true, progress))
        } else {
            val events = scope.downloadEvents()
            val url = update.downloadUrl
            // Finished, failed or cancelled downloads emit false with a null progress.
            events.emit(DownloadEvent(url, false, null))
        }
        return Unit
    }

    private suspend fun deliverDeferred(): Any? {
        val left = capture1 as CompletableDeferred<Any?>
        // The loaded value reaches the caller through the deferred, not through the return value.
        left.complete((capture2 as RecordLoader).load(capture0 as String))
        return Unit
    }

    private suspend fun awaitBothAsync(scope: CoroutineScope): Any? {
        val cr = capture2 as ContactRepository
        // Both tasks are started before either is awaited, so they run concurrently; awaitAll
        // returns [first, second] in that order and fails if either fails.
        val first = scope.async(block = JobCardAdapter(capture0 as String, cr, null, 2))
        val second = scope.async(block = JobCardAdapter(capture1 as String, cr, null, 5))
        return awaitAll(first, second)
    }

    private suspend fun uploadContentMetadata(response: HttpResponse): Any? {
        val handler = capture2 as suspend (ContentMetadata, Any?) -> Any?
        val metadata = ContentMetadata(response.contentLength(), response.contentType())
        // The handler receives the body as a channel plus length and type; contentLength may be
        // null when the header is absent.
        return handler(metadata, response.bodyAsChannel())
    }

    private suspend fun sendFeedback(): Any? {
        val api = stash as ApiClient2
        val capture = api.client
        val url = api.resolveUrl("/feedback/send")
        val attachmentFiles = capture2 as List<PlatformFile>
        val message = capture0 as String
        val context = capture1 as String?
        return capture.submitFormWithBinaryData(
            url,
            formData {
                // Each file becomes its own part, and every part shares the same "attachments"
                // field name.
                for (file in attachmentFiles) {
                    val partHeaders = Headers.build {
                        append(HttpHeaders.ContentType, CommonUtils.getFileMimeType(file))
                        // The file name is escaped so quotes or separators in it cannot break the
                        // header.
                        append(HttpHeaders.ContentDisposition, "filename=" + file.name.escapeIfNeeded())
                    }
                    append("attachments".escapeIfNeeded(), RequestHelper.toBody(file), partHeaders)
                }
                append("message", message)
                // The context field is left out entirely when context is null.
                if (context != null) {
                    append("context", context)
                }
            },
        )
    }

    private suspend fun loadTeamUsers(scope: AppScope): Any? {
        val flow = (capture2 as SearchUserViewModel).teamSelection
        val response: UserTeamResponse? =
            (scope.contacts() as ContactRepository).searchUsers(capture0 as String)
        // A null response clears the selection to an empty list instead of keeping the previous
        // users.
        flow.value = response?.users ?: emptyList()
        return Unit
    }

    private suspend fun completeWithEntity(scope: AppScope): Any? {
        val left = capture2 as CompletableDeferred<Any?>
        left.complete((scope.entities() as EntityRepository).load(capture0 as String))
        return Unit
    }

    private suspend fun loadUserImage(scope: AppScope): Any? {
        // The loading indicator is shown here but not hidden in this body.
        scope.ui().showLoading("Загрузка...")
        val imageRef = capture1 as Ref.ObjectRef<Any?>
        val users = scope.contacts()
        val id = (capture2 as UserCardModel).user.id
        val repository = users as ContactRepository
        // The cache key carries the user id, so id 42 uses "image@42"; the result is stored in
        // imageRef for the caller to read afterwards.
        imageRef.element = RequestCache.cached(
            repository.cache.store(),
            "image@$id",
            false,
            ImageLoadTask(repository, id, null, 2),
        )
        return Unit
    }

    /**
     * Not suspending: the task is launched on the main dispatcher and this returns at once, before
     * the filter runs.
     */
    private fun launchFormFilter(scope: AppScope): Any? {
        val ui = scope.ui()
        val state = capture0 as FilterState
        val model = capture1 as FormFilterableViewModel
        val change = FilterChange(model, index, capture2 as FilterOption)
        (ui as UiControllerImpl).launchOn(Dispatchers.Main, FormFilterTask(state, change, null, 3))
        return Unit
    }

    private suspend fun launchHomeSearch(scope: CoroutineScope): Any? {
        val model = capture1 as HomeViewModel
        val task = HomeSearchTask(
            capture2 as SearchProviderModel,
            capture0 as String,
            model,
            scope,
            null,
            18,
        )
        // Returns whatever launchRequest returns for the search task.
        return model.launchRequest(block = task)
    }

    private suspend fun invokeGroupList(): Any? {
        // The block's result goes into resultRef, and the body itself returns Unit.
        val resultRef = capture0 as Ref.ObjectRef<Any?>
        val block = capture1 as suspend (List<*>) -> Any?
        resultRef.element = block(capture2 as List<*>)
        return Unit
    }
}
