/*
 * Runs one of several behaviours chosen by caseIndex, casting the stored captured object and the
 * incoming argument to whatever types that case expects. Some cases perform a side effect and
 * return Unit, while others return a computed string, boolean or result object. If caseIndex does
 * not match the type of captured or of the argument, the call fails with a ClassCastException.
 */
package app.util2

import android.graphics.Canvas
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.cache.event.EntryIndex
import app.files.DataStoreEmpty
import app.files.FlowConsumer
import app.files.ResourceHandle
import app.files.ResultValue
import app.reorderable.IndexedItem
import app.reorderable.ItemRef
import app.result.StateHolder
import collection.ops.SequenceResult
import config.ConfigProvider
import drawing.CanvasDrawer
import nodes.LayoutRef
import nodes.ModifierRef
import nodes.NodeRef
import semantics.PropertyDelegates
import semantics.SemanticsValue
import tasks.CancellableTask
import java.util.Locale
import kotlin.jvm.internal.Lambda

/** One-argument function whose behaviour is selected by [caseIndex]. */
class SwitchLambda(
    val captured: Any,
    val caseIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Any caseIndex outside 0 to 9 (for example -1 or 42) falls through to the else branch, so it
     * is treated as the index comparison.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            (captured as CancellableTask).cancel(false)
            Unit
        }
        1 -> {
            val canvas = arg as Canvas
            CanvasDrawer.draw(captured as CanvasDrawer, canvas)
            Unit
        }
        2 -> {
            val receiver = arg as SemanticsPropertyReceiver
            val value = captured as SemanticsValue
            PropertyDelegates.delegate.setValue(
                receiver,
                PropertyDelegates.properties[0],
                value
            )
            Unit
        }
        3 -> {
            val error = arg as Throwable?
            val owner = captured as FlowConsumer
            val provider: ConfigProvider = owner.resourceProvider
            // With a null error no event is submitted, but the close step below still runs.
            if (error != null) {
                val event = DataStoreEmpty(error)
                val flowConsumer = owner.consumer
                flowConsumer.submit(event)
            }
            // The handle is closed only when the provider reports an initialized value, whether or
            // not an error arrived.
            if (provider.isInitialized()) {
                val closeableObj = provider.value as ResultValue
                (closeableObj as ResourceHandle).close()
            }
            Unit
        }
        4 -> {
            val it = arg
            val ex = captured as NodeRef
            // Uses identity (===), so only the captured object itself prints as "(this)"; an equal
            // but distinct object goes through toString, and null gives "null".
            if (it === ex) "(this)" else it.toString()
        }
        5 -> {
            val it = arg
            val ex = captured as ModifierRef
            if (it === ex) "(this)" else it.toString()
        }
        6 -> {
            val it = arg
            val ex = captured as LayoutRef
            if (it === ex) "(this)" else it.toString()
        }
        7 -> {
            val collection = arg as Collection<*>
            val entry = captured as EntryIndex
            val iterator = collection.iterator()

            val holder = entry.state as StateHolder
            // Forking is allowed only on the thread whose id the store holds; any other thread
            // gets IllegalStateException before a new holder is built.
            if (holder.store.threadId != Thread.currentThread().id) {
                throw IllegalStateException("Must fork state from the state thread")
            }
            val runner = holder.stateRunner
            val forked = StateHolder(iterator, runner)
            SequenceResult(forked, 5)
        }
        8 -> {
            val locale = arg as Locale
            // Locale("en", "US") gives "en-US"; a locale with no country gives "en-" with a
            // trailing hyphen.
            locale.language + "-" + locale.country
        }
        9 -> {
            val coordinates = arg as LayoutCoordinates
            (captured as MutableState<Offset>).value = coordinates.positionInRoot()
            Unit
        }
        else -> {
            val item = arg as IndexedItem
            // Returns true when the indices differ, e.g. 3 and 5 give true and 3 and 3 give false;
            // captured must also be an IndexedItem at runtime.
            item.info.index != (captured as ItemRef).let { (it as IndexedItem).info.index }
        }
    }
}
