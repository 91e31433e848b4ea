/*
 * Wraps one untyped value in a single class that plays many roles. Each constructor fixes an
 * integer kind and stores the value, and every interface method casts value to the one type it
 * needs, so calling a method on an instance built for another role fails. The camera stream
 * methods accept a null map and return null or zero instead. The completer, swipe, cipher, class
 * lookup, config and drawable methods all require their value to be present.
 */
package camera2

import accessibility.ObservableSource
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import android.view.View
import android.widget.EditText
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.core.view.ViewCompat
import binding.Binding
import app.camera3.CameraConfig
import app.camera3.CameraRegistry
import classes.ClassEntry
import classes.ClassFinder
import com.google.android.material.behavior.SwipeDismissBehavior
import compose.ComposeTree
import compose.ComposeTreeLookup
import compose.Results
import concurrent.Completer
import concurrent.CompleterResolver
import config.ConfigProvider
import coroutines.CoroutineUtils
import crypto.CipherEngine
import crypto.FactoryHolder
import definitions.ConfigHolder
import app.forms.DispatchingSupplier
import drawables.DrawableHolder
import app.reorderable.FontRequest
import app.util2.FutureCallback
import app.tasks4.TaskBase
import graph.GraphContext
import inject.CachedProvider
import inject.Provider
import logging.Logger
import mlkit.text.util.MlKitHelper
import modules.ModuleProvider
import names.ClassId
import nodes.LazyNode
import pipe.PipeContext
import preconditions.Checks
import providers.CombinedProvider
import resolve.ClassResolver
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * Holds a [value] whose role is selected by [kind]; each member works on the value of its own kind.
 */
open class CameraCompatImpl : CompleterResolver, FutureCallback, ClassResolver, FactoryHolder, Provider,
    ConfigProvider, ObservableSource, ClassFinder {

    /**
     * Fixed at construction; only toString reads it, and it uses a special format for kind 7.
     */
    val kind: Int
    var value: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Builds a provider graph around holder. An inner instance of kind 10 feeds two
     * ModuleProviders and a Binding, each wrapped in CachedProvider, and the final value is a
     * cached FontRequest over the combined provider.
     */
    constructor(holder: DrawableHolder) {
        kind = 11
        val module = CameraCompatImpl(holder, 10)
        val first = CachedProvider.of(ModuleProvider(module, 1))
        val second = CachedProvider.of(Binding(28, module, first))
        val third = CachedProvider.of(ModuleProvider(module, 0))
        val combined = CachedProvider.of(CombinedProvider(second, third, module, 23))
        value = CachedProvider.of(FontRequest(combined))
    }

    /**
     * Kinds 12 and 13 fetch a quirk from CameraRegistry; any other kind gets a fresh ConfigHolder,
     * which register needs.
     */
    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            12 -> CameraRegistry.get(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java)
            13 -> CameraRegistry.get(ExtraCroppingQuirk::class.java)
            else -> ConfigHolder()
        }
    }

    constructor(config: CameraConfig, pipe: PipeContext, graph: GraphContext) {
        kind = 14
        value = config
        // value is assigned before this submit, so the supplier, which receives this instance, can
        // already read the config.
        CoroutineUtils.submit(DispatchingSupplier(this, 17))
    }

    constructor(text: EditText) {
        kind = 2
        value = Binding(text)
    }

    override fun attachCompleter(completer: Completer): Any? {
        val chain = value as TaskBase
        // A second attach on the same chain fails this check, so each TaskBase gets at most one
        // completer.
        Checks.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    override fun perform(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.swipeDirection
            // Example: START_TO_END in a right-to-left layout, or END_TO_START in a left-to-right
            // one, shifts by -width (leftward). Every other case shifts by +width, so the view
            // always moves a full width out of its own bounds.
            val offset =
                if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl ||
                    direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl
                ) -view.width else view.width
            ViewCompat.offsetLeftAndRight(view, offset)
            view.alpha = 0.0f
            // The listener is optional; the view is moved and hidden even when none is set.
            behavior.listener?.onDismiss(view)
            return true
        }
        // Nothing changes when the behavior refuses the view.
        return false
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun create(algorithm: String): Any? = (value as CipherEngine).create(algorithm, null)

    override fun findClass(classId: ClassId): ClassEntry? {
        // Only LazyNode children under the package are asked; the first non-null match wins, and
        // null means none found.
        for (node in ComposeTreeLookup.childrenAt(value as ComposeTree, classId.packageName)) {
            if (node is LazyNode) {
                val found = node.finder.findClass(classId)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    fun getHighResolutionOutputSizes(format: Int): Array<Size>? =
        (value as StreamConfigurationMap?)?.getHighResolutionOutputSizes(format)

    fun snapshotLayoutInfo(): FontRequest {
        val layoutInfo: LazyListLayoutInfo = (value as LazyListState).layoutInfo
        return FontRequest(layoutInfo)
    }

    override fun onFailure(error: Throwable) {
        (value as Completer).setException(error)
    }

    /**
     * Boxes the IntArray into Array<Int>. A null map, or a NullPointerException or
     * IllegalArgumentException that is caught and logged as a warning, yields null.
     */
    fun getOutputFormats(): Array<Int>? {
        val outputFormats: IntArray? = try {
            (value as StreamConfigurationMap?)?.outputFormats
        } catch (e: NullPointerException) {
            Logger.warn(
                "StreamConfigurationMapCompatBaseImpl",
                "Failed to get output formats from StreamConfigurationMap",
                e,
            )
            null
        } catch (e: IllegalArgumentException) {
            Logger.warn(
                "StreamConfigurationMapCompatBaseImpl",
                "Failed to get output formats from StreamConfigurationMap",
                e,
            )
            null
        }
        return outputFormats?.toTypedArray()
    }

    /**
     * A null map yields 0 instead of a duration.
     */
    fun getOutputMinFrameDuration(format: Int, size: Size): Long =
        (value as StreamConfigurationMap?)?.getOutputMinFrameDuration(format, size) ?: 0L

    fun getOutputSizes(format: Int): Array<Size>? =
        (value as StreamConfigurationMap?)?.getOutputSizes(format)

    fun register(definition: MlKitHelper) {
        Results.handle((value as ConfigHolder).add(definition))
    }

    /**
     * If set throws, that error goes to setException, so the completer still receives an outcome.
     */
    override fun onSuccess(result: Any?) {
        val completer = value as Completer
        try {
            completer.set(result)
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }

    override fun toString(): String = when (kind) {
        7 -> "NotNullProperty(" +
            (if (value != null) "value=$value" else "value not initialized yet") + ')'
        else -> super.toString()
    }

    /**
     * Expects value to be a DrawableHolder, as in the kind 10 instance built by the DrawableHolder
     * constructor.
     */
    override fun get(): Any? = (value as DrawableHolder).instance
}
