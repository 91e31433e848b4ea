/*
 * AppHelper's members that rest on classes no file holds yet (its interfaces, CameraX use cases, barcode,
 * crypto, StyledTabLayout, SharedState, ...), moved out unchanged so that its caller-ID members compile in
 * AppHelper.kt; the class line there leaves out the interfaces listed on the class line here. Not built.
 */

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Browser
import android.telecom.TelecomManager
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.View

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi
import com.google.android.gms.internal.mlkit_vision_text_common.zzbk
import com.google.android.gms.internal.mlkit_vision_text_common.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz
import com.google.android.gms.internal.mlkit_vision_text_common.zzy
import com.google.android.gms.tasks.OnFailureListener

import anim.Interpolation

import app.banner.StyledTabLayout

import barcode.BarcodeComponent
import barcode.BarcodeModule

import app.crypto.bfv.BatchEncoder

import calendar.CalendarSettings

import camera.ImageAnalysisUseCase
import camera.ImageCaptureUseCase
import camera.PreviewUseCase
import camera.UseCase

import clock.TimeSource

import collections.CollectionUtils

import components.ComponentCreator
import components.DependencyContainer

import app.ui.AppContext
import core.SharedState

import crypto.CryptoEngineFactory

import deps.DependencyRegistry

import executors.ExecutorWrapper

import factory.InstanceProvider

import filesystem.FilePath
import filesystem.TextBuffer

import geometry.CoroutineUtils

import json.JsonFormat

import links.LinkHandler

import app.ocr.result.TextBlock
import app.ocr.result.TextWord

import pathutil.PathParser

import prefs.PrefsStore

import priority.EventPriority

import registry.DependencyLookup

import scheduling.PriorityConfig
import scheduling.ScheduleFlag
import scheduling.UploadSchedule

import serial.RecordSerializer

import sharing.StreamSharingUseCase

import sizes.SizeUtils

import store.ItemStore

import stream.CodecInfo
import stream.CodecType
import stream.ConfigSource
import stream.PrivacyLevel
import stream.ResolutionLevel
import stream.ResolutionTable

import strings.StringPredicates
import strings.TextUtils2

import tabview.ContentView

import text.StringFormatter

import types.TypeKey

import ui.DensityUtils

import usecase.UseCaseType

import app.util.CommonUtils

import mlkit.runtime.ComponentHolder
import mlkit.runtime.MlKitContext

import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Helper implementing several callback and factory interfaces; [type] selects the behaviour of [get] and [zza].
 */
class AppHelper(val type: Int) : LinkHandler, CryptoEngineFactory, OnFailureListener, ComponentCreator, ItemStore, zzu, DependencyLookup, zbkf, InstanceProvider {

    fun deserializeRecords(serializer: RecordSerializer<*>, payload: ByteArray): ArrayList<Any?> {
        val list = ArrayList<String>()
        TextUtils2.split(StringPredicates.decode(payload), charArrayOf('\u001e')).forEach {
            // Empty pieces are skipped because decoding an empty string as JSON would fail.
            if ((it as String).length > 0) {
                list.add(it)
            }
        }
        // The result list is presized from CollectionUtils.sizeOrDefault; results keep the order
        // in which records appear in the payload.
        return CollectionUtils.sizeOrDefault(list, 10).let { capacity ->
            val destination = ArrayList<Any?>(capacity)
            for (item in list) {
                destination.add(JsonFormat.instance.decode(serializer, item))
            }
            destination
        }
    }
    
    /**
     * With type 11 this returns a single-thread executor wrapped in ExecutorWrapper; with any
     * other type it builds a new UploadSchedule on every call.
     */
    override fun get(): Any {
        when (type) {
            11 -> {
                return ExecutorWrapper(Executors.newSingleThreadExecutor(), 2)
            }
            else -> {
                val clock = TimeSource()
                val map = HashMap<EventPriority, PriorityConfig>()
                val flags = Collections.emptySet<ScheduleFlag>()
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // DEFAULT and HIGHEST share the second value 86400000 and the empty flag set; they
                // differ only in the first value, 30000 versus 1000.
                map.put(EventPriority.DEFAULT, PriorityConfig(30000L, 86400000L, flags))
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                map.put(EventPriority.HIGHEST, PriorityConfig(1000L, 86400000L, flags))
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // VERY_LOW is the only priority that carries a flag. Its flag set holds just
                // DEVICE_IDLE and cannot be modified.
                val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(ScheduleFlag.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                map.put(EventPriority.VERY_LOW, PriorityConfig(86400000L, 86400000L, idleFlags))
                // Every EventPriority constant must have a config. If the enum has a constant
                // other than DEFAULT, HIGHEST and VERY_LOW, building the schedule throws
                // IllegalStateException.
                if (map.keys.size < EventPriority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<EventPriority, PriorityConfig>()
                return UploadSchedule(clock, map)
            }
        }
    }
    
    override fun zba(input: Any): Any {
        return (input as zboi).zbc()
    }
    
    /**
     * With type 12 the input must be a zzuz and is wrapped as a TextWord; any other type expects a
     * zzr and builds a TextBlock. A mismatched input fails with ClassCastException.
     */
    override fun zza(input: Any): Any {
        when (type) {
            12 -> {
                val wordResult = input as zzuz
                return TextWord(wordResult)
            }
            else -> {
                val textResult = input as zzr
                // The corner points are computed once and used twice: they are stored in the block
                // and also turned into its bounding rectangle.
                val boundingBoxCorners = CoroutineUtils.cornerPoints(textResult.zzb)
                // When zzy.zzb accepts zzd, the block text falls back to an empty string. In the
                // same way, zzf falls back to "und".
                val value = if (zzy.zzb(textResult.zzd)) "" else textResult.zzd
                val rect = CoroutineUtils.boundingRect(boundingBoxCorners)
                val value2 = if (zzy.zzb(textResult.zzf)) "und" else textResult.zzf
                textResult.zzb.zze
                zzbk.zzh()
                return TextBlock(value, rect, boundingBoxCorners, value2)
            }
        }
    }
    
    /**
     * The failure is only logged, so the caller sees no exception and nothing retries.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }
    
    /**
     * Looks up the registry by TypeKey, so a key of any other type throws ClassCastException.
     */
    override fun getDependencies(key: Any): Iterable<*>? {
        return DependencyRegistry.dependencies.get(key as TypeKey) as Iterable<*>?
    }
    
    /**
     * Reads the module, component holder and ML Kit context from the container and passes them to
     * a new BarcodeComponent on each call.
     */
    override fun createComponent(container: DependencyContainer): Any {
        val module = container.get(BarcodeModule::class.java) as BarcodeModule
        val componentHolder = container.get(ComponentHolder::class.java) as ComponentHolder
        val mlKitContextImpl = container.get(MlKitContext::class.java) as MlKitContext
        return BarcodeComponent(module, componentHolder, mlKitContextImpl)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createKeyPairGenerator(algorithm: String, provider: Provider?): Any {
        // Without a provider, the JCA default lookup picks the first installed provider that
        // supports the algorithm. An unsupported algorithm throws NoSuchAlgorithmException in
        // either branch.
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm)
        }
        return KeyPairGenerator.getInstance(algorithm, provider)
    }
    
    /**
     * A string without a scheme gets "https" added before the view intent is built.
     */
    override fun openLink(view: View, s: String) {
        val uri = Uri.parse(s).let { parsed ->
            if (TextUtils.isEmpty(parsed.scheme))
                parsed.buildUpon().scheme("https").build()
            else
                parsed
        }
        val ctx = view.context
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Putting the package name in Browser.EXTRA_APPLICATION_ID lets a browser tie the view to
        // this app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, ctx.packageName)
        try {
            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("LinkResolverDef", "Actvity was not found for the link: '${s}'")
        }
    }

    /**
     * Moves the indicator between the bounds of startView and endView by fraction and keeps its
     * current top and bottom. If lerp is linear, lefts of 0 and 100 at fraction 0.25 give a left
     * edge of 25. A null view measures as an empty RectF, so that end counts as 0.
     */
    fun updateIndicatorBounds(
        layout: StyledTabLayout,
        startView: View?,
        endView: View?,
        fraction: Float,
        indicator: Drawable
    ) {
        val startBounds = getViewBounds(layout, startView)
        val endBounds = getViewBounds(layout, endView)
        // Moves the indicator horizontally between the bounds of the two views
        indicator.setBounds(
            Interpolation.lerp(startBounds.left.toInt(), endBounds.left.toInt(), fraction),
            indicator.bounds.top,
            Interpolation.lerp(startBounds.right.toInt(), endBounds.right.toInt(), fraction),
            indicator.bounds.bottom
        )
    }

    companion object {


        @JvmStatic
        fun getSharedConfig(): BatchEncoder {
            // Each call returns the current value of the SharedState holder; nothing is cached
            // here.
            return SharedState.relinKeyLazy.value
        }

        @JvmStatic
        fun getPrefsStore(): PrefsStore {
            return SharedState.paramsB.value
        }


        /**
         * Returns true if entry name does NOT end with `.class`.
         */
        @JvmStatic
        fun isNotClassFile(filePath: FilePath): Boolean {
            // Passes true as the third endsWith argument, together with the name of the path.
            return !StringPredicates.endsWith(filePath.name(), ".class", true)
        }

        /**
         * A null view gives an empty RectF. A ContentView gives a rectangle centred on the view
         * when the layout indicator is not full width. Any other view gives the view's own edges
         * in parent coordinates.
         */
        @JvmStatic
        fun getViewBounds(layout: StyledTabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            } else if (!layout.indicatorFullWidth && view is ContentView) {
                val contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                // The dp value is truncated to whole pixels. At density 2, for example, 24dp is 48
                // px, so content 30 px wide is measured as 48 px.
                val dp24 = DensityUtils.dpToPx(view.context, 24).toInt()
                // Enforce a minimum content width of 24dp
                val width = if (contentWidth < dp24) dp24 else contentWidth
                // Integer halving rounds odd widths down, so a width of 49 yields left and right
                // edges 24 px either side of the centre, 48 px in all.
                val halfWidth = width / 2
                val centerX = (view.left + view.right) / 2
                val halfHeight = contentHeight / 2
                val centerY = (view.bottom + view.top) / 2
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    (centerY - halfHeight).toFloat(),
                    (centerX + halfWidth).toFloat(),
                    (centerY + halfHeight).toFloat()
                )
            } else {
                return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
            }
        }
        
        @JvmStatic
        fun createStreamConfig(privacyLevel: PrivacyLevel, size: ResolutionLevel, streamUseCase: CodecInfo): CodecType {
            return CodecType(privacyLevel, size, streamUseCase)
        }
        
        /**
         * Same as createStreamConfig, with CodecType.DEFAULT_STREAM_USE_CASE as the use case.
         */
        @JvmStatic
        fun createDefaultStreamConfig(privacyLevel: PrivacyLevel, resolutionLevel: ResolutionLevel): CodecType {
            return createStreamConfig(privacyLevel, resolutionLevel, CodecType.DEFAULT_STREAM_USE_CASE)
        }

        @JvmStatic
        fun String.parsePath(): FilePath {
            // The string is copied into a new TextBuffer because PathParser reads from a buffer;
            // the false flag is passed as is.
            val buffer = TextBuffer()
            buffer.writeText(this)
            return PathParser.parse(buffer, false)
        }

        @JvmStatic
        fun toUseCaseType(useCase: UseCase): UseCaseType {
            // The checks run in order and the first match wins. A use case that passes more than
            // one check gets the earliest type, and the video check through CommonUtils comes
            // before the stream-sharing check.
            return when {
                useCase is PreviewUseCase -> UseCaseType.PREVIEW
                useCase is ImageCaptureUseCase -> UseCaseType.IMAGE_CAPTURE
                useCase is ImageAnalysisUseCase -> UseCaseType.IMAGE_ANALYSIS
                CommonUtils.isVideoCapture(useCase) -> UseCaseType.VIDEO_CAPTURE
                useCase is StreamSharingUseCase -> UseCaseType.STREAM_SHARING
                else -> UseCaseType.UNDEFINED
            }
        }


        @JvmStatic
        fun selectResolution(
            key: Int,
            size: Size,
            table: ResolutionTable,
            mode: Int,
            configSource: ConfigSource,
            codecInfo: CodecInfo
        ): CodecType {
            // Formats missing from CodecType.TYPE_BY_FORMAT fall back to PrivacyLevel.PRIV.
            val privacyLevel = (CodecType.TYPE_BY_FORMAT[key] as PrivacyLevel?) ?: PrivacyLevel.PRIV
            var resolutionLevel = ResolutionLevel.NOT_SUPPORT

            val resolutionTable = table
            // Sizes are compared by pixel area. For example, 640x480 is 307200, so it is VGA when
            // the VGA area is at least that large.
            val minResolution = size.width * size.height

            // Mode 1 checks only the 720p and 1440p tables for this format and leaves NOT_SUPPORT
            // when the size exceeds both.
            if (mode == 1) {
                val maxResolution = resolutionTable.s720pSizes[key] as Size?
                if (minResolution <= SizeUtils.area(maxResolution)) {
                    resolutionLevel = ResolutionLevel.S720P_16_9
                } else if (minResolution <= SizeUtils.area(resolutionTable.s1440pSizes[key] as Size?)) {
                    resolutionLevel = ResolutionLevel.S1440P_4_3
                }
            } else if (configSource == ConfigSource.FEATURE_COMBINATION_TABLE) {
                val maxResolution = resolutionTable.maximumSizes[key] as Size?
                for (each in CodecType.FIXED_LEVELS) {
                    if (size == each.size) {
                        resolutionLevel = each
                        break
                    }
                }
                if (resolutionLevel == ResolutionLevel.NOT_SUPPORT && size == maxResolution) {
                    resolutionLevel = ResolutionLevel.MAXIMUM
                }
            } else if (minResolution <= SizeUtils.area(resolutionTable.vgaSize)) {
                resolutionLevel = ResolutionLevel.VGA
            } else if (minResolution <= resolutionTable.previewSize.width * resolutionTable.previewSize.height) {
                resolutionLevel = ResolutionLevel.PREVIEW
            } else if (minResolution <= resolutionTable.recordSize.width * resolutionTable.recordSize.height) {
                resolutionLevel = ResolutionLevel.RECORD
            } else {
                val maxResolution = resolutionTable.maximumSizes[key] as Size?
                val ultraMaxResolution = resolutionTable.ultraMaximumSizes[key] as Size?
                if ((maxResolution == null || minResolution <= maxResolution.width * maxResolution.height) && mode != 2) {
                    resolutionLevel = ResolutionLevel.MAXIMUM
                    return createStreamConfig(privacyLevel, resolutionLevel, codecInfo)
                }
                // When no ultra-maximum size exists, or the area exceeds it, the level stays
                // NOT_SUPPORT.
                if (ultraMaxResolution != null && minResolution <= ultraMaxResolution.width * ultraMaxResolution.height) {
                    resolutionLevel = ResolutionLevel.ULTRA_MAXIMUM
                }
            }
            return createStreamConfig(privacyLevel, resolutionLevel, codecInfo)
        }

        /**
         * Maps an integer code to its [CalendarSettings] value; unknown codes give [CalendarSettings.NO].
         */
        @JvmStatic
        fun fromDayCode(dayCode: Int): CalendarSettings {
            return when (dayCode) {
                0 -> CalendarSettings.NO
                1 -> CalendarSettings.WEEKEND
                2 -> CalendarSettings.PAST
                3 -> CalendarSettings.FUTURE
                4 -> CalendarSettings.CUSTOM
                else -> CalendarSettings.NO
            }
        }
    }
}
