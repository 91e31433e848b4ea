/*
 * Packs many unrelated one-argument callbacks into one function type: the constructor fixes a kind
 * and two captured values, and each call casts those values and the argument to the types that
 * kind expects. Branches 0 to 19 each handle one case, such as lazy-list rows, opening a file,
 * animated-content transitions, bridging deferred results, layout listeners and list reordering,
 * and any other kind cancels a job and forwards the argument to a channel. Every branch depends on
 * the caller pairing the kind with matching argument types; a mismatch fails with a
 * ClassCastException at the first cast.
 */
package pages.ppinfo

import activities.MainActivity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.serialization.a
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.callerid.CallerIdOverlay
import app.compose.ext.GlobalLayoutListener
import app.compose.lambdas.StateKeyLambda
import app.files.model.PlatformFile
import app.files.model.ThemeFileInfo
import app.forms.FormFileItem
import app.listeners.AttachStateDispatcher
import app.model.CallerIdentity
import app.settings.coroutines.UserShareQrAction
import app.ui.AppContext
import app.ui.AppMessenger
import app.ui.DeviceActionsManager
import app.ui.FilePicker
import app.ui.launchIo
import app.util2.FutureCallback
import app.util3.AppUtils
import camera.CameraUseCase
import camera.ToggleHolder
import cameraconfig.ConfigPair
import camerainternal.ConfigOptions
import com.google.android.play.core.install.zza
import datetime.CoroutineContextHolder
import definitions.api.directory.UserResponse
import events.EventHolder
import events.EventItem
import files.FileUriProvider
import form.ButtonType
import form.FormButton
import app.ims.models.ImsLocationModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import messaging.network.ResultStatus
import messaging.network.UiMessenger
import product.PPInfoListProduct
import pages.easterEgg.DisposableListener
import pages.veltaLix.VeltaLixAssignmentHistoryBottomSheet
import pages.userCard.UserCardContent
import ru.telvolin.app.R
import savedstate.SaverConfig
import serialization.ValueSerializer
import text.DateTextFormatter
import unnamed.ErrorHandler
import unnamed.ServiceLocator
import util.UiUtil
import viewmodels.base.BaseViewModel
import viewmodels.forms.FormViewModel
import viewmodels.ims.ImsLocationsViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.userSettings.UserShareQrViewModel
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Single-argument function whose behaviour is selected by [kind];
 * [first] and [second] are the values it works with.
 */
@OptIn(ExperimentalTime::class)
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * The argument's meaning depends on kind: an index, a list scope, an activity, a transition
     * scope, an error or a map. The result is a value or Unit.
     */
    override fun invoke(o1: Any?): Any? {
        val kind = this.kind
        val c = this.second
        val b = this.first
        return when (kind) {
            0 -> {
                c as String
                // The argument is an index into the captured product list, and the result joins
                // that product's code with the string in second, the same pair productItems uses
                // for its keys.
                val product = (b as List<*>)[o1 as Int] as PPInfoListProduct
                UiUtil.appendTwoStrings(StringBuilder(), product.code, c)
            }
            1 -> {
                b as State<List<PrintComputerModel>>
                c as PrintComputerViewModel
                val items = o1 as LazyListScope
                // The item count is read once from the state, while each row reads the state again
                // by index to get its model.
                items.items(b.value.size) { index ->
                    val model = b.value[index]
                    PrintComputerInfoItem(
                        printComputer = model,
                        isSelected = c.selectedPrinterId == model.id,
                        onClick = {
                            c.onSelectPrinterInfo(model)
                        },
                    )
                }
            }
            2 -> {
                b as PlatformFile
                val actionsManager = c as DeviceActionsManager
                val context = o1 as MainActivity
                val filePath = b.path
                // Content URIs are used as they are; plain filesystem paths go through the file
                // provider whose authority is the package name plus ".fileprovider".
                val contentUri = if (filePath.startsWith("content://")) {
                    Uri.parse(filePath)
                } else {
                    FileUriProvider.getUriForFile(AppContext.context, "${AppContext.context.packageName}.fileprovider", File(filePath))
                }
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // The MIME type is null when the file has no extension or the extension is
                    // unknown, leaving the viewer to work out the type.
                    setDataAndType(contentUri, b.extension()?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) })
                    // The read grant lets the receiving app open the URI without holding storage
                    // permission itself.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // A device with no viewer for this type raises ActivityNotFoundException, which
                // becomes a warning message instead of a crash.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ((actionsManager.context as ServiceLocator).getDialog() as AppMessenger).show(
                        "Нет приложения для просмотра этого файла",
                        ResultStatus.Warning,
                    )
                }
                Unit
            }
            3 -> {
                b as FilePicker
                c as ThemeFileInfo
                val state = o1 as zza
                b.launchIo(SuspendBlock(b, state, c, null, 17))
                Unit
            }
            4 -> {
                val fadeInAnim = b as EnterTransition
                val fadeOutAnim = c as ExitTransition
                val scope = o1 as AnimatedContentTransitionScope<Int>
                // A higher target state slides new content in from below and old content out
                // upward, and a lower or equal one does the reverse. Clipping keeps content inside
                // the bounds while the size changes.
                scope.run {
                    (if (targetState > initialState) {
                        (slideInVertically { height -> height } + fadeInAnim)
                            .with(slideOutVertically { height -> -height } + fadeOutAnim)
                    } else {
                        (slideInVertically { height -> -height } + fadeInAnim)
                            .with(slideOutVertically { height -> height } + fadeOutAnim)
                    }) using SizeTransform(clip = true)
                }
            }
            5 -> {
                b as State<List<*>?>
                val bottomSheet = c as VeltaLixAssignmentHistoryBottomSheet
                val commandsList = o1 as LazyListScope
                commandsList.items(
                    count = b.value?.size ?: 0,
                    key = StateKeyLambda(b, 9),
                ) { index: Int ->
                    CommandsItem(
                        index = index,
                        command = b.value?.get(index),
                        showCancelButton = bottomSheet.showCancelCommandBtn,
                        maxLines = if (bottomSheet.showExpandedCommandInfo) Int.MAX_VALUE else 2,
                        onClick = bottomSheet.onCommandClick,
                        onCancelCommand = bottomSheet.onCancelCommand,
                    )
                }
            }
            6 -> a(b as ValueSerializer, c as SaverConfig, o1 as Bundle)
            7 -> {
                b as FormFileItem
                val locator = c as ServiceLocator
                val fileUris = o1 as List<FileUri>
                val maxFiles = b.maxFiles
                // The toast only warns. The update below still runs and trims the list to the
                // limit.
                if (b.filesFlow.value.size + fileUris.size > maxFiles) {
                    UiMessenger.showToast(locator.getDialog(), "Превышено максимальное количество файлов")
                }
                // New files go first, so overflow drops the oldest ones. For example, with a limit
                // of 5, 4 existing files and 3 new ones, the result is the 3 new files and the
                // first 2 existing ones.
                b.filesFlow.update { value -> (fileUris + value).take(maxFiles) }
                Unit
            }
            8 -> {
                b as FormButton
                c as FormViewModel
                val isLoading = o1 as MutableStateFlow<Boolean>
                FormViewModel.DEFAULT_COUNT
                // Only SUBMIT buttons act; every other button type does nothing here.
                when (b.buttonType) {
                    ButtonType.SUBMIT -> c.toggleIfCanSubmit(isLoading)
                }
                Unit
            }
            9 -> {
                // This works as a completion handler: b must already be complete, because
                // getCompleted throws otherwise.
                b as Deferred<Any?>
                c as CompletableDeferred<Any?>
                val error = o1 as Throwable?
                if (error != null) {
                    // Cancellation cancels the target rather than failing it, so waiters see a
                    // cancellation instead of an error.
                    if (error is CancellationException) c.cancel(error) else c.completeExceptionally(error)
                } else {
                    // A null error means b finished normally, so its value is copied into c.
                    c.complete(b.getCompleted())
                }
                Unit
            }
            // Same bridge as kind 9, but the target is a FutureCallback and c is the finished
            // deferred.
            10 -> {
                b as FutureCallback
                c as Deferred<Any?>
                val error = o1 as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        b.setCancelled()
                    } else {
                        b.setException(error)
                    }
                } else {
                    b.set(c.getCompleted())
                }
                Unit
            }
            11 -> {
                b as View
                c as MutableState<Int>
                val observer = GlobalLayoutListener(b, c)
                // The listener stays registered until the returned object removes it, so the
                // caller must dispose it to avoid leaking the view.
                b.viewTreeObserver.addOnGlobalLayoutListener(observer)
                DisposableListener(4, b, observer)
            }
            12 -> {
                b as Instant
                c as ErrorHandler
                o1 as ServiceLocator
                o1.getDate()
                DateTextFormatter.formatDateText(
                    CoroutineContextHolder.atZone(b, AppUtils.getInstance()),
                    c,
                    2,
                )
            }
            // Builds a caller-info card view for the user, with a phone of 0 when none is set and
            // the first and last name joined by a space.
            13 -> {
                b as UserResponse
                c as MutableState<Int>
                o1 as Context
                val userCardManager = CallerIdOverlay()
                val caller = CallerIdentity(
                    b.phone?.toLong() ?: 0L,
                    "${b.firstName} ${b.lastName}",
                    b.job,
                )
                val offset = 0.seconds
                // Inflated with no parent, so the caller decides where the card is attached.
                val cardView = View.inflate(
                    o1,
                    R.layout.window_call_info,
                    null,
                )
                userCardManager.bindView(cardView, null, o1, caller, offset, true)
                // The attach-state listener gets the same mutable state, linking the card's
                // attachment to that state.
                cardView.addOnAttachStateChangeListener(AttachStateDispatcher(c, 3))
                cardView
            }
            14 -> {
                b as EventHolder
                c as EventItem
                b.listeners.remove(c)
                Unit
            }
            15 -> {
                b as HashMap<CameraUseCase, ConfigPair>
                c as ConfigOptions
                o1 as CameraUseCase
                // Each camera use case must have an entry in the map; a missing one throws instead
                // of merging with defaults.
                val configPair = b[o1] ?: throw IllegalArgumentException("Required value was null.")
                o1.mergeConfigs(c, configPair.first, configPair.second)
            }
            16 -> {
                b as State<List<UserList>>
                c as UserCardContent
                val allUserLists = o1 as LazyListScope
                // Every row but the last goes through items, keyed by user id plus index so
                // repeated users still get distinct keys.
                allUserLists.items(
                    count = b.value.size - 1,
                    key = { index -> b.value[index].user.id + index },
                ) {
                    ListCurrentUser(
                        b.value[it],
                        c.onUserClick,
                    )
                }
                // The final list entry is added as a separate single item after the others.
                allUserLists.item {
                    ListCurrentUser(
                        b.value.last(),
                        c.onUserClick,
                    )
                }
            }
            17 -> {
                b as HapticFeedback
                c as UserShareQrViewModel
                // The haptic fires at once, before the share task starts on the view model.
                b.performHapticFeedback(HapticFeedbackType.LongPress)
                BaseViewModel.launchTask(c, UserShareQrAction(c, null, 3))
                Unit
            }
            18 -> {
                // A null state leaves the target disabled.
                b as State<Boolean>?
                c as MutableState<ToggleHolder?>
                val holder = c.value
                // Nothing happens while there is no holder or the holder has no target.
                if (holder != null) {
                    val target = holder.target()
                    if (target != null) {
                        target.setEnabled(if (b != null) b.value else false)
                    }
                }
                Unit
            }
            19 -> {
                b as ImsLocationsViewModel
                c as ImsLocationModel
                o1 as Map<Any?, List<ImsLocationModel>>
                ImsLocationsViewModel.defaultIndex
                // Rotates the current group so the entries after c come first, then c's own items,
                // then the entries up to and including c. For example, with [A, B, C, D], c = B
                // and items [x, y], the result is [C, D, x, y, A, B]. If c is absent, the index is
                // -1, so the result is the whole list followed by c's items.
                o1.toMutableMap().apply {
                    val value = this[b.currentGroupKey] ?: emptyList()
                    val index = value.indexOf(c)
                    val groupKey = b.currentGroupKey
                    val head = value.subList(0, index + 1)
                    val merged = (c.items ?: emptyList()) + head
                    put(
                        groupKey,
                        value.subList(
                            index + 1,
                            value.size,
                        ) + merged,
                    )
                }
            }
            else -> {
                b as Job
                val channel: SendChannel<Any?> = c as ProducerScope<Any?>
                // The job is cancelled before the value is sent, so the job's work stops before
                // the channel sees the argument.
                b.cancel()
                // trySend never suspends, and its result is ignored, so a full or closed channel
                // drops the value.
                channel.trySend(o1)
                Unit
            }
        }
    }
}
