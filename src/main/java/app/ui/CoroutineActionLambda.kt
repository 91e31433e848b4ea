/*
 * Wraps many unrelated UI actions in one suspend function object, picking the action by an integer
 * case number fixed at construction. Each instance captures an optional receiver and an argument.
 * When invoked, it first chooses a target: either the captured receiver or the value passed to
 * invoke. It then casts the target and the argument to the types that case expects and runs that
 * case's work, which includes repository calls, flow emissions, store writes, cache updates and
 * job swaps.
 */
package app.ui

import android.net.Uri
import androidx.compose.foundation.text.input.internal.selection.g_2
import androidx.datastore.preferences.protobuf.l1_2
import app.actions.RepositoryActionLambda
import app.actions.TrackActionLambda
import app.comments.CommentTaskLambda
import app.common.Lists
import app.contacts.ContactItem
import app.core.Dependencies
import app.core.KeyValueStore
import app.core.RepositoryLambda
import unnamed.Serializers
import app.coroutine.SuspendTaskLambda
import app.events.AppEvent
import app.feedback.MessageType
import app.compose.ext.FileInfo
import app.flows.CollectorAdapter
import app.flows.MessageTaskLambda
import app.messages.MessageData
import app.notifications.NotificationData
import app.options.ActionOptions
import app.printing.PrintItem
import app.queue.JobCancelLambda
import app.refresh.RefreshType
import app.reports.ReportLambda
import app.results.ErrorResultLambda
import app.search.SearchResultHandler
import app.storage.FileResolver
import app.tasks.TextTaskLambda
import app.obnevex.AppTaskLambda
import models.UserMember
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import viewmodels.employees.SearchUserViewModel
import viewmodels.employees.UserFavoritesViewModel
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.obneVex.ObneVexViewModel
import viewmodels.track.TrackEntityCommentsViewModel
import viewmodels.track.TrackEntityViewModel
import viewmodels.userCard.UserCardViewModel

/**
 * The caseId decides both which object invoke works on and how argument is read, so the receiver,
 * argument and caseId passed at construction must match the types that case casts them to, or
 * invoke throws ClassCastException.
 */
class CoroutineActionLambda(
    var receiver: Any?,
    val argument: Any?,
    val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves receiver null; the cases whose target is the invoke input never read it.
     */
    constructor(argument: Any?, caseId: Int) : this(null, argument, caseId)

    override suspend fun invoke(input: Any?): Any? {
        // Some actions work on the value they are invoked with instead of a captured receiver.
        val target = when (caseId) {
            // Cases 0 to 28, except those listed here, act on the captured receiver; any caseId
            // outside 0..28, such as 29 or -1, acts on the input and reaches the else branch,
            // which treats it as Dependencies.
            2, 12, 13, 15, 17, 24 -> input
            in 0..28 -> receiver
            else -> input
        }
        when (caseId) {
            0 -> {
                (target as BaseRepository).execute(null, ErrorResultLambda(argument, null, 29))
            }
            1 -> {
                (target as BaseRepository).execute(null, SuspendTaskLambda(argument, null, 19))
            }
            2 -> {
                val event = target as AppEvent
                val handler = argument as EventHandler
                handler.handle(event)
            }
            3 -> {
                performTask(g_2(17, target, argument))
            }
            4 -> {
                val flow = (target as AttachmentPicker).pickedFiles
                val list = ArrayList<FileInfo>()
                // A URI yields a FileInfo only when an activity is present and FileResolver
                // resolves it, so unresolved URIs are silently dropped; for example, three URIs
                // with one unresolved emit a two-item list, and an empty list is still emitted.
                for (uri in argument as Iterable<Uri>) {
                    val activity = AppContext.activity
                    val info = if (activity != null) FileResolver.resolve(activity, uri) else null
                    val item = if (info != null) {
                        val uriText = uri.toString()
                        FileInfo(info.size, info.name, uriText)
                    } else null
                    if (item != null) list.add(item)
                }
                flow.emit(list)
            }
            5 -> {
                val text = target as String
                val context = AppContext.context()
                // The text is written to a temporary file by TextTaskLambda, and the returned uri
                // becomes the FileInfo location.
                val uri = writeTempFile(context, "printer_temp", "print.txt", TextTaskLambda(text, null, 15))
                val uriText = uri.toString()
                // The size given to FileInfo is computed from the text itself, not read back from
                // the written file.
                val size = l1_2.Y(text)
                val fileInfo = FileInfo(size, "print.txt", uriText)
                val printItem = PrintItem(fileInfo)
                val store = (argument as KeyValueStore).owner.store()
                val list = Lists.of(printItem)
                // The print list always holds exactly one item, the file just written, stored
                // under the key "files-for-print".
                store.putList("files-for-print", list, Serializers.printItems)
            }
            // Unlike cases 10 and 18, this case discards the inner result and falls through to
            // return Unit.
            6 -> (target as (suspend (Any?) -> Any?)).invoke(argument)
            7 -> {
                val repository = target as BaseRepository
                repository.execute(null, ReportLambda(argument, null, repository))
            }
            8 -> {
                val repository = target as BaseRepository
                repository.execute(null, RepositoryActionLambda(repository, argument, null, 15))
            }
            9 -> {
                (target as BaseRepository).execute(null, SuspendTaskLambda(argument, null, 26))
            }
            10 -> return (target as (suspend (Any?) -> Any?)).invoke(argument)
            // The ObjectRef is read only at invoke time, so the function receives whatever element
            // holds at that moment, not its value at construction.
            11 -> return (target as (suspend (Any?) -> Any?)).invoke((argument as Ref.ObjectRef<*>).element)
            12 -> {
                val dependencies = target as Dependencies
                val model = argument as SearchUserViewModel
                val events = dependencies.eventBus().events as SharedFlow<*>
                // Collecting a SharedFlow never completes normally, so this invoke suspends until
                // its coroutine is cancelled or the collector throws.
                events.collect(CollectorAdapter(SearchResultHandler(model, 13), 23))
            }
            // The roles are reversed here: argument is the function and the invoke input is what
            // it is called with.
            13 -> (argument as (suspend (Any?) -> Any?)).invoke(target)
            14 -> {
                val model = target as ObneVexViewModel
                model.runAction(block = AppTaskLambda(argument, null, 0))
            }
            15 -> {
                val dependencies = target as Dependencies
                val loader = dependencies.userLoader()
                val userId = (argument as ContactItem).userId
                loader.load(userId)
            }
            16 -> {
                val model = target as SearchUserViewModel
                val query = argument as String
                model.runAction(block = UserSearchLambda(model, query, null, 6))
            }
            17 -> {
                val model = argument as UserFavoritesViewModel
                val dependencies = target as Dependencies
                val userRepository = dependencies.userRepository()
                val list = model.items.value.toMutableList()
                // The ids come from a snapshot of the model's current items; items added after
                // this line are not included in the request.
                val ids = list.map { it.id }
                val repository = userRepository as UserRepositoryImpl
                val favoriteIds = cachedRequest(
                    repository.storage.cache(),
                    "favorite-users",
                    true,
                    RepositoryLambda(repository, ids, null, 19),
                )
                val favorites = favoriteIds.map { UserMember(it) }
                val flow = model.itemsCache
                // Compare-and-set retry loop: it copies the current map, sets only this model's
                // cache key, and retries if another writer replaced itemsCache in between, so
                // concurrent updates to other keys are not lost.
                while (true) {
                    val value = flow.value
                    val map = value.toMutableMap()
                    map[model.cacheKey()] = favorites
                    if (flow.compareAndSet(value, map)) break
                }
            }
            18 -> return (target as (suspend (Any?) -> Any?)).invoke(argument)
            19 -> {
                val model = target as TrackEntityCommentsViewModel
                model.runAction(block = AppTaskLambda(argument, null, 2))
            }
            20 -> {
                val model = target as TrackEntityCommentsViewModel
                // isSending is reset to false on both the failure path, where the error is then
                // rethrown, and the success path.
                try {
                    val options = ActionOptions(7)
                    options.messageType = MessageType.Toast
                    model.request(model.state.value, options, CommentTaskLambda(model, argument as String, null, 6))
                } catch (e: Throwable) {
                    model.isSending.value = false
                    throw e
                }
                model.isSending.value = false
            }
            21 -> {
                val model = target as TrackEntityViewModel
                model.runAction(block = AppTaskLambda(argument, null, 3))
            }
            22 -> {
                val model = target as TrackEntityViewModel
                model.runAction(block = TrackActionLambda(model, argument, null, 21))
            }
            23 -> {
                val model = target as TrackEntityViewModel
                model.runAction(block = TextTaskLambda(argument as String, null, 18))
            }
            24 -> {
                val dependencies = target as Dependencies
                val userId = (argument as NotificationData).userId
                if (userId != null) dependencies.userLoader().load(userId)
            }
            25 -> {
                val job = argument as Job
                val model = target as FirefightingViewModel
                // Checking cancellation before the swap keeps a cancelled coroutine from
                // installing its job as current.
                coroutineContext.ensureActive()
                val jobs = model.currentJob
                var previous: Job? = null
                // Atomically stores the new job and remembers whichever job it replaced.
                while (true) {
                    val value = jobs.value
                    previous = value
                    if (jobs.compareAndSet(value, job)) break
                }
                // Only a different earlier job is handed on; for example, previous A and new B
                // passes A, while previous B and new B, or no previous job, passes null.
                val replaced = if (previous == null || previous == job) null else previous
                // Under NonCancellable, this step finishes even if the calling coroutine is
                // cancelled while it runs.
                withContext(NonCancellable, JobCancelLambda(replaced, null, 5))
                // If cancellation arrived during the previous step, this throws and isLoading is
                // left unchanged.
                coroutineContext.ensureActive()
                model.isLoading = false
            }
            26 -> {
                val model = target as FirefightingViewModel
                val options = ActionOptions(7)
                options.messageType = MessageType.Toast
                model.runAction(options = options, block = MessageTaskLambda(argument as String, null, 27))
            }
            27 -> {
                val model = target as FirefightingViewModel
                val refreshType = argument as RefreshType
                // Only pull-to-refresh reports messages as a toast; every other refresh type keeps
                // the default options built with 7.
                val options = if (refreshType == RefreshType.Pull) {
                    val pullOptions = ActionOptions(7)
                    pullOptions.messageType = MessageType.Toast
                    pullOptions
                } else {
                    ActionOptions(7)
                }
                model.load(refreshType, options)
            }
            28 -> {
                val model = target as UserCardViewModel
                model.runAction(block = AppTaskLambda(argument, null, 4))
            }
            else -> {
                val dependencies = target as Dependencies
                val message = argument as MessageData
                // A message without a userId triggers no load, matching the null check in case 24.
                if (message.userId != null) dependencies.userLoader().load(message.userId)
            }
        }
        // Every case returns Unit except 10, 11 and 18, which return the invoked function's result
        // directly.
        return Unit
    }
}
