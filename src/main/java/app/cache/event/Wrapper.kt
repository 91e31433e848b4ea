/*
 * Holds one untyped value and an integer kind, and implements many unrelated interfaces on top of
 * them. Each method casts value to the type it needs, so calling a method whose type does not
 * match value throws ClassCastException. The secondary constructors fix the kind, and the
 * kind-only constructor builds its value through initialValue. Kind changes behaviour only in
 * onFailure, onSuccess and toString. lookup reads the ConcurrentHashMap that most kind-only
 * instances start with, and updateState advances a shared MutableStateFlow by compare-and-set.
 */
package app.cache.event

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.Rational
import android.view.ContentInfo
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window

import androidx.compose.material.s0_2
import androidx.compose.ui.text.input.OffsetMapping
import androidx.core.view.i0_2
import androidx.core.view.m2_2
import androidx.core.view.n2_2
import androidx.core.view.o2_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase

import barcode.BarcodeModel

import bindings.Binding

import callback.FailureHandler

import camera.Frame
import camera.PreviewSurfaceProvider
import camera.PreviewSurfaceRequest

import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo
import com.google.android.gms.internal.mlkit_vision_barcode.zzws

import compat.ContextUtils

import components.Component

import files.FileRef

import format.MaskFormat

import app.tasks4.ResultCallback

import impl.ConfigBundle
import impl.ConfigSource

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.abs
import kotlin.math.min

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

import listeners.PendingTask
import listeners.PreviewCallback

import logging.Logger

import media.MediaType
import media.MediaTypeFilter

import modules.ContextModule

import plugins.Plugin

import preview.CameraPreviewView
import preview.PreviewImplementation
import preview.StreamStateObserver
import preview.SurfaceViewImplementation
import preview.TextureViewImplementation

import profile.InstallListener

import provider.InstanceProvider

import readers.TextSource

import registry.Registry

import removal.RemovalListener

import settings.Settings

import state.ActionState
import state.Cancelled
import state.Cancelling
import state.Deferred
import state.Finished

import storage.Store

import tasks.SwitchRunnable

import text.Encodings
import text.StringUtils

import util.CommonUtils

/**
 * Wraps a single value whose meaning depends on [kind].
 */
open class Wrapper(
    val value: Any?,
    val kind: Int,
) : androidx.core.view.f_2,
    ConfigSource,
    OffsetMapping,
    Binding,
    FailureHandler,
    PreviewSurfaceProvider,
    zzwo,
    InstanceProvider,
    MediaTypeFilter,
    ResultCallback,
    Plugin,
    InstallListener {
    /**
     * For example, kind 0 starts with an empty ConcurrentHashMap, kind 15 with a Mutex and kind 29
     * with a MutableStateFlow holding Cancelled.
     */
    constructor(kind: Int) : this(initialValue(kind), kind)
    constructor(contextThemeWrapper: ContextThemeWrapper) : this(contextThemeWrapper.resources, 20)
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 9)
    constructor(config: ConfigBundle) : this(config, 5)
    /**
     * The value is whichever object windowCompat picks for the running SDK, stored with kind 2.
     */
    constructor(window: Window, view: View) : this(
        windowCompat(
            window,
            view,
        ),
        2,
    )
    /**
     * The file is read through a TextSource using Encodings.DEFAULT, stored with kind 28.
     */
    constructor(file: FileRef) : this(TextSource(file, Encodings.DEFAULT), 28)
    constructor(contentInfo: ContentInfo) : this(contentInfo, 1)

    private fun handleError(e: Throwable) {
    }

    /**
     * Works only while value is a ConcurrentHashMap; an absent key gives null.
     */
    fun lookup(key: Any): Any? = (value as ConcurrentHashMap<*, *>)[key]

    fun getState(): ActionState = (value as MutableStateFlow<*>).value as ActionState

    /**
     * Compare-and-set loop that reads the state, computes its successor and retries whenever
     * another thread replaced the state between the read and the write.
     */
    fun updateState(newState: ActionState) {
        val flow = value as MutableStateFlow<ActionState>
        while (true) {
            val previousState = flow.value
            // Cancelling or Cancelled accept any new state, Deferred never changes, and any other
            // current state throws.
            val state =
                when (previousState) {
                    is Cancelling,
                    Cancelled,
                    ->
                        newState
                    is Finished -> {
                        // Only a strictly newer version wins: with a Finished at version 3, a new
                        // state at version 3 keeps the old one and version 4 replaces it.
                        if (newState.version > previousState.version) newState else previousState
                    }
                    is Deferred -> previousState
                    else -> throw androidx.fragment.app.j0_2()
                }
            // This also succeeds when state is the unchanged previous state, so the loop ends
            // without a change.
            if (flow.compareAndSet(previousState, state)) return
        }
    }

    override fun onFailure(error: Throwable) {
        // Only kind 24 reacts, by closing its Frame; every other kind ignores the failure.
        when (kind) {
            24 -> (value as Frame).close()
            else -> {}
        }
    }

    /**
     * Each call builds a new Component from the module's context, a fresh Settings and
     * RemovalListener(24).
     */
    override fun get(): Any {
        val context = (value as ContextModule).instance as Context
        val settings = Settings()
        val listener = RemovalListener(24)
        return Component(context, settings, listener, 17)
    }

    override fun getClip(): ClipData = (value as ContentInfo).clip

    override fun getSource(): Int = (value as ContentInfo).source

    override fun getWrapped(): ContentInfo = value as ContentInfo

    override fun getConfig(): ConfigBundle = value as ConfigBundle

    override fun onSurfaceRequested(request: PreviewSurfaceRequest) {
        // Off the main thread, the request is re-posted to this method on the view's main
        // executor, so the rest always runs on the main thread.
        if (!CommonUtils.isMainThread()) {
            ContextUtils.getMainExecutor((value as CameraPreviewView).context).execute(SwitchRunnable(19, this, request))
            return
        }
        Logger.debug("PreviewView", "Surface requested by Preview.")
        val handle = request.cameraHandle
        (value as CameraPreviewView).cameraInfo = handle.getInfo()
        val tracker = (value as CameraPreviewView).cropTracker
        val rect = handle.getInfo().getSensorRect()
        val ratio = Rational(rect.width(), rect.height())
        // The sensor rect is written under the tracker's lock, so readers holding that lock see a
        // whole update.
        synchronized(tracker) { tracker.cropRect = rect }
        request.addListener(
            ContextUtils.getMainExecutor((value as CameraPreviewView).context),
            PreviewCallback(this, handle, request, 3),
        )
        val view = value as CameraPreviewView
        val current = view.implementation
        val mode = view.mode
        // An existing SurfaceViewImplementation is kept unless this request needs a TextureView;
        // any other current implementation is replaced.
        if (current !is SurfaceViewImplementation || CameraPreviewView.requiresTextureView(request, mode)) {
            val target = value as CameraPreviewView
            val implementation: PreviewImplementation =
                if (CameraPreviewView.requiresTextureView(request, target.mode)) {
                    val owner = value as CameraPreviewView
                    TextureViewImplementation(owner, owner.layoutState)
                        .also {
                            // A new TextureView implementation starts with its release flag
                            // cleared and an empty pending-release reference.
                            it.surfaceReleased = false
                            it.pendingRelease = AtomicReference()
                        }
                } else {
                    val owner = value as CameraPreviewView
                    SurfaceViewImplementation(owner, owner.layoutState)
                }
            target.implementation = implementation
        }
        val target = value as CameraPreviewView
        // The observer is built after the implementation may have been replaced, so it tracks the
        // one that will serve this request.
        val observer = StreamStateObserver(handle.getInfo(), target.streamState, target.implementation)
        (value as CameraPreviewView).activeObserver.set(observer)
        handle.getStateObservable().addObserver(ContextUtils.getMainExecutor((value as CameraPreviewView).context), observer)
        (value as CameraPreviewView).implementation.onSurfaceRequested(request, PreviewCallback(this, observer, handle, 4))
        val parent = value as CameraPreviewView
        // The content frame is added only when it is not yet a child, so repeated requests do not
        // add it twice.
        if (parent.indexOfChild(parent.contentFrame) == -1) {
            val host = value as CameraPreviewView
            host.addView(host.contentFrame)
        }
    }

    override fun accepts(contentType: MediaType): Boolean = contentType.matches(value as MediaType)

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResult(
        diagnosticCode: Int,
        data: Any?,
    ) {
        // Codes 9 and any unlisted code map to an empty name.
        val name =
            when (diagnosticCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // Codes 6, 7 and 8 are logged as errors with data as the throwable; all others are debug
        // logs.
        if (diagnosticCode == 6 || diagnosticCode == 7 || diagnosticCode == 8) {
            Log.e("ProfileInstaller", name, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", name)
        }
        (value as ProfileInstallReceiver).setResultCode(diagnosticCode)
    }

    override fun onSuccess(data: Any?) {
        // Kind 24 ignores success; every other kind treats value as a PendingTask and runs it.
        when (kind) {
            24 -> {}

            else -> {
                (value as PendingTask).run()
            }
        }
    }

    // '#' marks a placeholder position in the mask.
    override fun originalToTransformed(offset: Int): Int {
        val mask = (value as MaskFormat).mask
        // A negative offset is treated as its absolute value, and offset 0 maps straight to 0.
        val bound = abs(offset)
        if (bound == 0) return 0
        var hashCount = 0
        // Takes the mask up to, but not including, the position of the bound-th '#'; for mask
        // "##-##" and offset 3, the third '#' is at index 3, so chunk is "##-". If the mask has
        // fewer '#' than bound, chunk is the whole mask.
        val chunk =
            run {
                val length = mask.length
                for (i in 0 until length) {
                    if (mask[i] == '#') {
                        hashCount++
                    }
                    if (hashCount >= bound) {
                        return@run mask.substring(0, i)
                    }
                }
                mask
            }
        val builder = s0_2.q(chunk)
        val windowStart = chunk.length + 1
        // Takes the text after windowStart up to the next '#', or to its end if none follows.
        val beyond =
            StringUtils.drop(windowStart, mask).let { afterCutoff ->
                var endIndex = afterCutoff.length
                loop@ for (i in 0 until endIndex) {
                    if (afterCutoff[i] == '#') {
                        endIndex = i
                        break@loop
                    }
                }
                afterCutoff.substring(0, endIndex)
            }
        val result = builder.append(beyond).toString()
        // The result is capped at the mask length, so the offset never passes the end of the mask.
        return min(mask.length, result.length + 1)
    }

    override fun toString(): String =
        when (kind) {
            1 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            14 -> {
                val registry = value as Registry
                "$registry: ${registry.items.keys}"
            }
            else -> super.toString()
        }

    override fun transformedToOriginal(offset: Int): Int {
        val mask = (value as MaskFormat).mask
        // Counts the '#' placeholders in the prefix that StringUtils.take returns for abs(offset);
        // a prefix "##-#" gives 3.
        val chunk = StringUtils.take(abs(offset), mask)
        var hashCount = 0
        val length = chunk.length
        for (i in 0 until length) {
            if (chunk[i] == '#') {
                hashCount++
            }
        }
        return hashCount
    }

    override fun z(): Int = (value as ContentInfo).flags

    override fun zza(): zzwe {
        val builder = zzrd()
        // The load type depends on BarcodeModel.isBundled(), and value supplies the options as a
        // zzrb.
        val loadType: zzra = if (BarcodeModel.isBundled()) zzra.TYPE_THICK else zzra.TYPE_THIN
        val options = value as zzrb
        builder.zze(loadType)
        val optionsBuilder = zzrs()
        optionsBuilder.zzb(options)
        builder.zzh(optionsBuilder.zzc())
        return zzws.zzf(builder)
    }

    companion object {
        /**
         * Kinds 8, 15 and 29 get a Store, a Mutex and a MutableStateFlow starting at Cancelled;
         * every other kind gets an empty ConcurrentHashMap. Starting at Cancelled lets the first
         * updateState accept any state.
         */
        private fun initialValue(i: Int): Any =
            when (i) {
                8 -> Store()
                15 -> Mutex()
                29 -> MutableStateFlow(Cancelled)
                else -> {
                    ConcurrentHashMap<Any, Any>()
                }
            }

        private fun windowCompat(
            window: Window,
            view: View,
        ): Any {
            val i0 = i0_2(view)
            val sdkInt = Build.VERSION.SDK_INT
            // SDK 35 and above use o2_2, SDK 30 to 34 use n2_2, and anything lower uses m2_2, each
            // built from the window and i0_2 of the view.
            return if (sdkInt >= 35) {
                o2_2(window, i0)
            } else if (sdkInt >= 30) {
                n2_2(window, i0)
            } else {
                m2_2(window, i0)
            }
        }
    }
}
