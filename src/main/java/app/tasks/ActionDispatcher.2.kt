// The rest of app.tasks.ActionDispatcher, kept out of the build: the request constructor and the kinds
// other than 9, 10, 13, 14 and 16, which rest on classes nobody has yet (RequestProcessor, ChatViewModel,
// ScannerViewModel, the chat and key-value queries, shrunk library names such as BasicTooltipKt.c,
// LifecycleEffectKt.o, e0.o1_2, ...). Join them back into ActionDispatcher.kt once they compile.
package app.tasks

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.MotionEvent

import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope

import barcode.CodeType
import barcode.ScannedCode

import bindings.KeyValueBinder

import callbacks.TaskListenerAdapter

import chat.MessageListContent
import chat.MessageListKeys

import clipboard.SelectionCache

import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import common.Dimensions
import common.ScannerTasks

import concurrency.Background

import database.Chat
import database.ChatMessage
import database.ChatQueries
import database.ChatQueryLambdas
import database.KeyValueStorageQueries
import database.SelectChatQuery

import app.tasks2.ObserverSensorDisposer as DisposeHandler

import feature.BarcodeAnalyzer
import feature.ChatRepository
import feature.ScanTimeoutTask
import feature.ScannerViewModel
import feature.launchScannerTask

import history.VisitItemContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt

import links.OpenLinkTask

import lists.VisitKeys

import messaging2.ChatMetadata

import network.MessageEnvelope

import notifiers.KeyValueNotifier

import pickers.PickerState

import scanner.BarcodeCallback

import screens.HistoryItems
import screens.updatePickerSelection

import christmas.AccelerometerListener as SensorListener

import serialization.JsonConfig

import settings.SettingsStore

import viewmodels.messaging.ChatViewModel

/**
 * A single function object that runs one of several callbacks, chosen by [kind],
 * over up to three captured values.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ActionDispatcher(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    (Any?) -> Any? {

    /**
     * The callback argument is not stored; the request goes into third, which is where kind 0
     * reads it back.
     */
    constructor(processor: RequestProcessor, deferred: Deferred<*>, callback: RequestCallback, request: PendingRequest) :
        this(processor, deferred, request, 0)

    /**
     * Each kind casts first, second, third and input to fixed types, so a dispatcher built with
     * mismatched values fails with ClassCastException when invoked.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val processor = first as RequestProcessor
                val request = third as PendingRequest
                val error = input as Throwable
                // Only a k0.u0_2 whose a is 3 leads to a retry; every other throwable ends in a
                // NullPointerException from here.
                if (error !is k0.u0_2 || error.a != 3) {
                    throw NullPointerException()
                }
                // The retry runs on the owner's scope, not the caller's, so it is not tied to
                // whoever reported the error.
                processor.owner.scope.launch(block = RetryRequestTask(processor, request, null, null))
                return Unit
            }
            1 -> {
                return BasicTooltipKt.c(
                    first as String,
                    second as CoroutineScope,
                    third as BasicTooltipState,
                    input as SemanticsPropertyReceiver
                )
            }
            2 -> {
                return TextFieldSelectionState.k(
                    first as kotlin.jvm.internal.g0_2,
                    second as TextFieldSelectionState,
                    third as kotlin.jvm.internal.g0_2,
                    input as Offset
                )
            }
            3 -> {
                return TextFieldSelectionStateKt.a(
                    first as () -> Any?,
                    second as TextFieldSelectionState,
                    third as () -> Any?,
                    input as Offset
                )
            }
            4 -> {
                return TextFieldSelectionState_androidKt.d(
                    first as TextFieldSelectionState,
                    second as CoroutineScope,
                    third as Context,
                    input as TextContextMenuBuilderScope
                )
            }
            5 -> {
                return Transformations.a(
                    first as (Any?) -> Any?,
                    second as kotlin.jvm.internal.h0_2,
                    third as MediatorLiveData<Any?>,
                    input
                )
            }
            6 -> {
                return LifecycleEffectKt.o(
                    first as LifecycleOwner,
                    second as Lifecycle.Event,
                    third as State<Any?>,
                    input as DisposableEffectScope
                )
            }
            7 -> {
                return LifecycleEffectKt.p(
                    first as LifecycleOwner,
                    second as LifecycleStartStopEffectScope,
                    third as (Any?) -> Any?,
                    input as DisposableEffectScope
                )
            }
            8 -> {
                return LifecycleEffectKt.l(
                    first as LifecycleOwner,
                    second as LifecycleResumePauseEffectScope,
                    third as (Any?) -> Any?,
                    input as DisposableEffectScope
                )
            }
            11 -> {
                val textState = first as MutableState<TextFieldValue>
                val annotatedText = second as AnnotatedString
                val scope = third as CoroutineScope
                val newValue = input as TextFieldValue
                textState.value = newValue
                val selection = newValue.selection
                // The cache is refreshed on every edit, so a collapsed selection leaves it holding
                // empty text.
                SelectionCache.selectedText = textState.value.getSelectedText().text
                // Links open only on a collapsed selection, such as a tap. Only the first "URL"
                // annotation covering that offset is used.
                if (selection.start == selection.end) {
                    val offset = selection.start
                    val webAnnotation = annotatedText
                        .getStringAnnotations("URL", offset, offset)
                        .firstOrNull()
                    webAnnotation?.item?.let { url ->
                        scope.launch(block = OpenLinkTask(url, null, 1))
                    }
                }
                return Unit
            }
            12 -> {
                val pickerState = first as MutableState<PickerState>
                val settingsStore = second as SettingsStore
                val otherState = third as State<Any?>
                val index = input as Int
                val value = pickerState.value
                // The picker state is replaced with a copy carrying the new index, so the other
                // fields of the current value are kept.
                updatePickerSelection(settingsStore, pickerState, otherState, value.copy(index))
                return Unit
            }
            15 -> {
                val owner = first as e0.o1_2
                val target = second as k0.v_2
                val context = third as Context
                owner.e(target, t0.d_2.a(context))
                // Only a null input passes this cast, since Void has no instances.
                return input as Void?
            }
            17 -> {
                val messagesState = first as State<List<Any?>>
                val viewModel = second as ChatViewModel
                val columnScope = third as ColumnScope
                val listScope = input as LazyListScope
                // The item count is read from the state when this runs; keys and content types are
                // taken from the same state.
                listScope.items(
                    messagesState.value.size,
                    MessageListKeys(messagesState, 5),
                    MessageListKeys(messagesState, 6),
                    composableLambdaInstance(-621277440, true, MessageListContent(5, viewModel, messagesState))
                )
                listScope.item(
                    content = composableLambdaInstance(
                        -1920471383,
                        true,
                        androidx.compose.foundation.contextmenu.g_2(15, columnScope, messagesState)
                    )
                )
                return Unit
            }
            18 -> {
                val id = first as String
                val metadata = second as String?
                val lastMessageId = third as String?
                val statement = input as m6.i_2
                // Indices 0 to 2 fill the VALUES placeholders, and 3 to 4 fill the DO UPDATE SET
                // placeholders. That is why metadata and lastMessageId are bound twice, and the
                // order has to follow the SQL text.
                statement.bindString(0, id)
                statement.bindString(1, metadata)
                statement.bindString(2, lastMessageId)
                statement.bindString(3, metadata)
                statement.bindString(4, lastMessageId)
                return Unit
            }
            19 -> {
                return TasksKt.a(
                    first as CancellationTokenSource,
                    second as Deferred<Any?>,
                    third as TaskCompletionSource<Any?>,
                    input as Throwable?
                )
            }
            20 -> {
                val density = first as Density
                val widthState = second as MutableFloatState
                val leftState = third as MutableFloatState
                val coordinates = input as LayoutCoordinates
                // The width is stored as a ratio of dp to Dimensions.referenceWidth. For example,
                // 720 px at density 2 is 360 dp, which gives 0.5 against a 720 dp reference. The
                // left edge stays in window pixels.
                widthState.floatValue = density.run { coordinates.size.width.toDp() } / Dimensions.referenceWidth
                leftState.floatValue = coordinates.boundsInWindow().left
                return Unit
            }
            21 -> {
                val repository = first as ChatRepository
                val message = second as ChatMessage
                val chatId = third as String
                val queries = input as ChatQueries
                // The message is saved before the chat is read, so it is stored even when the
                // result below is null.
                repository.saveMessage(queries, message)
                var metadata: Map<*, *>? = null
                // The result is null if there is no chat, no metadata JSON, or the JSON fails to
                // decode; decode errors are swallowed.
                val chat = SelectChatQuery(queries, chatId, ChatQueryLambdas(7)).R0() as Chat?
                if (chat != null) {
                    val metadataJson = chat.chatMetadata
                    if (metadataJson != null) {
                        val decoded = try {
                            JsonConfig.json.b(ChatMetadata.serializer(), metadataJson)
                        } catch (e: Throwable) {
                            null
                        }
                        val chatMetadata = decoded as ChatMetadata?
                        if (chatMetadata != null) {
                            metadata = chatMetadata.values
                        }
                    }
                }
                return metadata
            }
            22 -> {
                val repository = first as ChatRepository
                val chats = second as ArrayList<Chat>
                val messages = third as ArrayList<ChatMessage>
                val queries = input as ChatQueries
                val insertResults = ArrayList<Any?>(chats.size)
                for (chat in chats) {
                    val id = chat.id
                    // Each chat is upserted by id, with parameters bound through kind 18.
                    val result = queries.a.b(
                        1604839718,
                        "INSERT INTO chat (\n    id,\n    chat_metadata,\n    last_message_id\n    )\nVALUES (\n    ?,\n    ?,\n    ?\n    )\nON CONFLICT(id)\n    DO UPDATE SET\n        chat_metadata = ?,\n        last_message_id = ?",
                        ActionDispatcher(id, chat.chatMetadata, chat.lastMessageId, 18)
                    )
                    // Listeners are notified after every chat, not once per batch.
                    queries.a(1604839718, ChatQueryLambdas(5))
                    insertResults.add(result)
                }
                // Messages are saved only after all chats are upserted. The return value is the
                // list of save results, in message order.
                return messages.map { repository.saveMessage(queries, it) }
            }
            23 -> {
                val repository = first as ChatRepository
                val envelope = second as MessageEnvelope
                val chatId = third as String
                val queries = input as ChatQueries
                return repository.saveMessage(queries, repository.toMessage(envelope.message, chatId, null))
            }
            24 -> {
                val key = first as String
                val serializer = second as fn.a_2
                val queries = input as KeyValueStorageQueries
                // third is the value to store, encoded with the given serializer. REPLACE
                // overwrites any existing row with the same key.
                val encoded = kn.d_2.d.c(serializer, third)
                queries.a.b(
                    1180876816,
                    "REPLACE INTO KeyValueStorage(key, value)\nVALUES(?, ?)",
                    KeyValueBinder(26, key, encoded)
                )
                queries.a(1180876816, KeyValueNotifier(29))
                return Unit
            }
            25 -> {
                val analyzer = first as BarcodeAnalyzer
                val imageProxy: k0.c0_2 = second as k0.p1
                val image = third as ic.a_2
                val barcodes = input as List<fc.a_2>
                val formats = analyzer.formats
                val viewModel = analyzer.viewModel
                // Text recognition is considered only when no formats are set or Text is among
                // them.
                if (formats.isEmpty() || formats.contains(CodeType.Text)) {
                    val timeSource = rm.g_2.a
                    if (rm.c_2.c(timeSource.f().c(analyzer.lastTextScan), ScannerViewModel.textScanInterval) >= 0) {
                        analyzer.lastTextScan = timeSource.f()
                        // On this path the image proxy is closed by the completion listener. On
                        // every other path it is closed at once, so each frame is closed exactly
                        // once.
                        val task: Task<*> = (analyzer.scanner.value as mc.f_2).b(image)
                        val onSuccess = BarcodeCallback(analyzer, 7)
                        task.addOnSuccessListener(TaskListenerAdapter(onSuccess, 22))
                            .addOnCompleteListener(TaskListenerAdapter(imageProxy, 23))
                    } else {
                        imageProxy.close()
                    }
                } else {
                    imageProxy.close()
                }
                val onResult = analyzer.onResult
                // Results that contain a QR code are not reported from here
                val hasQrCode = barcodes.any { BarcodeAnalyzer.typeOf(it) == CodeType.QrCode }
                // A batch containing any QR code is never delivered through onResult here, though
                // its codes still reach the view model below.
                if (!hasQrCode) {
                    val timeSource = rm.g_2.a
                    // Delivery is throttled: it runs only once resultInterval has passed since
                    // lastResult, and lastResult is then reset even if nothing is delivered.
                    if (rm.c_2.c(timeSource.f().c(analyzer.lastResult), ScannerViewModel.resultInterval) >= 0) {
                        // An empty batch marks emptyResultSeen, which relaxes the selection check
                        // on the next batch.
                        if (barcodes.isEmpty()) {
                            analyzer.emptyResultSeen = true
                        }
                        analyzer.lastResult = timeSource.f()
                        var delivered = false
                        for (barcode in barcodes) {
                            val raw = barcode.a
                            val bytes: ByteArray? = when (raw.a) {
                                0 -> (raw.b as zzyb).zzn()
                                else -> (raw.b as zzu).zzo
                            }
                            val bytesCopy = bytes?.copyOf()
                            // Skip barcodes that carry neither bytes nor a raw value
                            if (bytesCopy == null || bytesCopy.isEmpty()) {
                                val rawValue = barcode.a.b()
                                if (rawValue == null || rawValue.length <= 0) {
                                    continue
                                }
                            }
                            // Expiry stops the search; it is handled after the loop.
                            if (analyzer.isExpired()) {
                                break
                            }
                            // Until an empty batch has been seen, delivery needs a view model
                            // whose selectedCodes is non-null and empty.
                            if (!analyzer.emptyResultSeen) {
                                if (viewModel == null) {
                                    break
                                }
                                val selectedCodes = viewModel.selectedCodes
                                if (selectedCodes == null || !selectedCodes.isEmpty()) {
                                    break
                                }
                            }
                            // At most one delivery happens per batch. It cancels any pending
                            // timeout and clears emptyResultSeen.
                            analyzer.timeoutJob?.cancel()
                            analyzer.timeoutJob = null
                            onResult(true)
                            analyzer.emptyResultSeen = false
                            delivered = true
                            break
                        }
                        // With no delivery, an expired analyzer reports false. Otherwise a timeout
                        // task starts only if none is already pending.
                        if (!delivered) {
                            if (analyzer.isExpired()) {
                                onResult(false)
                            } else {
                                val timeoutJob = analyzer.timeoutJob
                                analyzer.timeoutJob = timeoutJob ?: Background.start(ScanTimeoutTask(analyzer, null, 0))
                            }
                        }
                    }
                }
                // An empty batch with a view model also triggers ScannerTasks kind 20.
                if (barcodes.isEmpty() && viewModel != null) {
                    launchScannerTask(viewModel, ScannerTasks(viewModel, null, 20))
                }
                if (viewModel != null) {
                    // Codes with a null raw value or an unrecognised type are dropped.
                    val scannedCodes = ArrayList<ScannedCode>()
                    for (barcode in barcodes) {
                        val rawValue = barcode.a.b()
                        val type = if (rawValue != null) BarcodeAnalyzer.typeOf(barcode) else null
                        val scannedCode = if (rawValue != null && type != null) {
                            ScannedCode(rawValue, type)
                        } else {
                            null
                        }
                        if (scannedCode != null) {
                            scannedCodes.add(scannedCode)
                        }
                    }
                    // If the results mutex is held, this batch's codes are dropped rather than
                    // queued.
                    if (!viewModel.resultsMutex.isLocked) {
                        launchScannerTask(viewModel, ScannerTasks(viewModel, scannedCodes, null, 21))
                    }
                }
                return Unit
            }
            26 -> {
                return BorderLogic.e(first as BorderLogic, second as RoundRect, third as Brush, input as DrawScope)
            }
            27 -> {
                return BorderLogic.b(first as BorderLogic, second as Rect, third as Brush, input as DrawScope)
            }
            else -> {
                val visitsState = first as State<Any?>
                val isLoadingNextYear = second as State<Boolean>
                val loaderState = third as State<Any?>
                val listScope = input as LazyListScope
                // The legend always comes first, with a fixed key so it keeps its identity as
                // visits change.
                listScope.item(
                    key = "legend",
                    content = composableLambdaInstance(-604990436, true, HistoryItems(visitsState, 5))
                )
                val visits = visitsState.value as List<Any?>
                listScope.items(
                    visits.size,
                    VisitKeys(visits),
                    VisitKeys(visits, 3),
                    composableLambdaInstance(802480018, true, VisitItemContent(visits))
                )
                // The loader item is appended after the visits, and only while the next year is
                // loading.
                if (isLoadingNextYear.value) {
                    listScope.item(
                        key = "next-year-loader",
                        content = composableLambdaInstance(65515809, true, HistoryItems(loaderState, 7))
                    )
                }
                return Unit
            }
        }
    }
}
