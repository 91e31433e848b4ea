/*
 * Puts many unrelated single-argument callbacks into one function class. Each instance stores a
 * captured target and a selector, and invoke casts target and argument to the types that the
 * selector's branch expects, then runs that branch's action. Most branches return Unit; the rest
 * return a String, Boolean, Modifier, list item, session result or validation result. A target or
 * argument of the wrong type for its selector fails with a ClassCastException.
 */
package pages.forms.items

import android.hardware.camera2.CaptureResult
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import calendar.DateRangeSelectionHandler
import calendar.ToggleState
import camera.ActiveCameraChanged
import camera.CameraClosedEvent
import camera.CameraEventHandler
import camera.CameraPresence
import camera.FrameMetadata
import client.ApiClient
import client.ClientSettings
import effects.ScaledContentNode
import effects.ScaledDrawing
import engine.EngineFactory
import events.ClientEvents
import pages.home.FeedbackFragment
import form.FormOption
import app.inputfields.TextValidationResult
import io.ktor.utils.io.ByteChannel
import items.OptionMapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.forms.FormEntityAttributeModel
import navigation.Navigator
import app.api.RequestConfigurer
import app.holder.PayloadHolder
import plugins.PluginConfig
import plugins.ResponseValidatorConfig
import plugins.ValidatorLambda
import queue.EventQueue
import requests.RequestContext
import sessions.PendingSession
import app.data.response.BottomSheetOptions
import text.TextChecks
import transport.Connection
import viewmodels.base.BaseViewModel
import viewmodels.base.BottomSheetGenericOptionsViewModel
import viewmodels.base.FeedbackBottomSheetViewModel
import viewmodels.content.ContentNewsViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.ims.ImsEntityCardViewModel

/**
 * Single-argument callbacks sharing one class; [selector] picks the callback and [target] is its captured value.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val selector: Int,
) : (Any?) -> Any? {

    /**
     * Fixes the selector to the client branch, which raises TERMINATED on the client's monitor
     * whenever the argument is non-null.
     */
    constructor(client: ApiClient, factory: EngineFactory) : this(client, 7)

    /**
     * None of the casts below are checked, so the caller must pair each selector with the right
     * target and argument types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (selector) {
        // Completes the captured deferred, which resumes anything awaiting it, and ignores the
        // argument.
        2 -> {
            val deferred = target as CompletableDeferred<Unit>
            deferred.complete(Unit)
            Unit
        }
        3 -> {
            val event = target as CameraClosedEvent
            event.closed.complete(Unit)
            Unit
        }
        // trySend does not suspend, so if the channel is full or closed the ActiveCameraChanged
        // event is not delivered.
        4 -> {
            val handler = target as CameraEventHandler
            val activeCamera = p0 as CameraPresence
            val queue = handler.events
            (queue.channel as Channel<Any?>).trySend(ActiveCameraChanged(activeCamera)).isSuccess
            Unit
        }
        // Prints a placeholder instead of the collection itself when an element is the collection,
        // which keeps toString from recursing forever.
        8 -> if (p0 === target as AbstractCollection<*>) "(this Collection)" else p0.toString()
        9 -> {
            val map = target as AbstractMap<*, *>
            val entry = p0 as Map.Entry<*, *>
            val builder = StringBuilder()
            val key = entry.key
            // A key or value that is the map itself prints as "(this Map)", so an entry renders
            // as, for example, "(this Map)=5" rather than recursing.
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
        }
        13 -> {
            val connection = target as Connection
            connection.close()
            Unit
        }
        15 -> {
            val model = target as BottomSheetGenericOptionsViewModel
            val item = p0 as IndexedValue<*>
            val index = item.index
            val text = item.value as String
            // An entry is skipped if its text is blank or empty or if it sits at index 0. For
            // example, (2, "Red") is not skipped, so the current selection is cleared and false is
            // returned.
            val skipped = TextChecks.isBlankValue(text) || text.length == 0 || index == 0
            if (!skipped) {
                model.selectedItems.value = emptyList<Any?>()
            }
            skipped
        }
        16 -> {
            val options = target as BottomSheetOptions
            val option = p0 as FormOption
            val selected = options.selectedOption
            // An option is marked selected only when its id equals the selected option's id; with
            // no selection, every option is unselected.
            OptionMapper.toListItem(option, option.id == selected?.id)
        }
        17 -> {
            ((target as PayloadHolder).pending as ArrayDeque<Any?>).addLast(p0)
            Unit
        }
        18 -> {
            ((target as EventQueue).pending as ArrayDeque<Any?>).addLast(p0)
            Unit
        }
        19 -> (target as PendingSession).result
        20 -> {
            val model = target as ImsEntityCardViewModel
            val index = p0 as Int
            model.selectedIndex.value = index
            Unit
        }
        21 -> {
            val filters = target as Map<*, *>
            val metadata = p0 as FrameMetadata
            // A frame passes only if, for every key, its metadata value is in that key's allowed
            // list; an empty filter map passes every frame.
            filters.all { (key, values) ->
                (values as List<*>).contains(metadata.get(key as CaptureResult.Key<*>))
            }
        }
        22 -> {
            val configurer = target as RequestConfigurer
            configurer.invoke(p0 as PluginConfig)
            Unit
        }
        23 -> {
            val settings = target as ClientSettings
            val config = p0 as ResponseValidatorConfig
            // Copies the client's validateResponses flag into the plugin config and adds a further
            // validator to its list.
            config.validateResponses = settings.validateResponses
            config.validators.add(ValidatorLambda(2, null))
            Unit
        }
        24 -> {
            val handle = target as DisposableHandle
            handle.dispose()
            Unit
        }
        25 -> {
            val context = target as RequestContext
            val cause = p0 as Throwable?
            val job = context.job as CompletableJob
            // A null cause completes the request job normally; any throwable completes it
            // exceptionally with that cause.
            if (cause == null) {
                job.complete()
            } else {
                job.completeExceptionally(cause)
            }
            Unit
        }
        26 -> {
            val job = target as Job
            job.cancel()
            Unit
        }
        27 -> {
            val handler = target as DateRangeSelectionHandler
            handler.invoke(p0 as Long)
            Unit
        }
        28 -> {
            val toggleState = target as ToggleState
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.role = Role.Checkbox
            // Exposes the toggle as a checkbox to accessibility, mapping each of the three
            // ToggleState values to the matching ToggleableState.
            receiver.toggleableState = when (toggleState) {
                ToggleState.Checked -> ToggleableState.On
                ToggleState.Unchecked -> ToggleableState.Off
                ToggleState.Indeterminate -> ToggleableState.Indeterminate
            }
            Unit
        }
        0 -> {
            val model = target as FormEntityAttributeModel
            // Runs the click handler when the attribute has a selection; otherwise opens its
            // details screen.
            if (model.selection != null) {
                onAttributeClick(model)
            } else {
                Navigator.open(model.details)
            }
            Unit
        }
        1 -> {
            val index = target as Int?
            val scope = p0 as RowScope
            // A non-null index gives a plain Modifier; a null index gives weight(1f), so that item
            // fills the row's remaining width.
            if (index != null) {
                Modifier
            } else {
                with(scope) { Modifier.weight(1.0f) }
            }
        }
        5 -> {
            val scope = target as ContentDrawScope
            ScaledDrawing.drawOriginal(scope)
            Unit
        }
        6 -> {
            val node = target as ScaledContentNode
            val scope = p0 as DrawScope
            // Draws the node's layer into the given draw scope.
            scope.drawLayer(node.layer)
            Unit
        }
        7 -> {
            val client = target as ApiClient
            if (p0 != null) {
                client.monitor.raise(ClientEvents.TERMINATED)
            }
            Unit
        }
        10 -> {
            val fragment = target as FeedbackFragment
            val files = p0 as List<*>
            val model = fragment.requireViewModel() as FeedbackBottomSheetViewModel
            // Starts the feedback view model's task for the chosen files on that view model.
            BaseViewModel.launchTask(model, SuspendDispatchLambda(model, files, null, 22))
            Unit
        }
        11 -> {
            val model = target as FeedbackBottomSheetViewModel
            val text = p0 as String
            // Stores the typed comment in the view model and wraps the same text in a validation
            // result.
            model.comment.value = text
            TextValidationResult(text, "")
        }
        12 -> {
            val model: FormSearchableViewModel = target as ContentNewsViewModel
            val checkedOptionId = p0 as Int
            model.selectedOptionId.value = checkedOptionId
            Unit
        }
        14 -> {
            val serializer = target as PolymorphicSerializer<*>
            val builder = p0 as ClassSerialDescriptorBuilder
            // Builds the polymorphic descriptor from two elements: a "type" string and a
            // contextual "value". For a base class Foo, the value is named
            // "kotlinx.serialization.Polymorphic<Foo>".
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                ),
            )
            builder.annotations = emptyList()
            Unit
        }
        else -> {
            val channel = target as ByteChannel
            val cause = p0 as Throwable?
            if (cause != null && !channel.isClosedForWrite) {
                channel.cancel(cause)
            }
            Unit
        }
    }
}
