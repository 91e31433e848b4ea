/*
 * Bundles many unrelated callbacks into one no-argument function object. The kind number picks the
 * branch, and the two untyped slots, first and second, are cast to that branch's types. A
 * mismatched pair therefore fails with ClassCastException only when invoke runs. Most branches
 * return Unit, but branches 2, 13, 16 and 17 return a computed value (a path string, a boolean, a
 * decoded drawable, or a frame-rate range or null), and branch 7 returns its callback's result.
 * Branch 4 stores the merged peer settings and then queues branch 5, which hands them to the
 * connection listener.
 */
package app.actions2

import actions.ScreenAction
import android.graphics.ImageDecoder
import android.hardware.camera2.CameraCharacteristics
import android.net.ConnectivityManager
import android.os.Build
import android.util.Range
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.fragment.app.n0_2
import bottomsheet.OptionsBottomSheet
import messaging.network.CameraSession
import cameradata.CameraMetadataSource
import camerametadata.CameraMetadataReader
import constraints.ConstraintCallback
import decodersupport.DecoderSources
import decoding.HeaderDecodedListener
import dialogs.SheetDismisser
import entities.StatusAction
import events.EventDispatcher
import forms.FormController
import imagesources.ImageSources
import imaging.DrawableDecoder
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.d0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogPlatform
import multiplex.MultiplexConnection
import multiplex.MultiplexStream
import multiplex.PeerSettings
import multiplex.StreamErrorCode
import netconstraints.NetworkConstraintLog
import netconstraints.SharedNetworkCallback
import options.SheetOption
import outputs.OutputConfig
import readers.ConnectionReader
import scheduling.TaskQueues
import pages.forms.ViewModelComposeFragment
import settings.ThemeSettings
import storage.PreferenceStore
import app.garnerel.ObneVexEntityModel
import themes.AppTheme
import track.coroutines.TrackEntityCommentModel
import track.coroutines.TrackEntityModel
import unnamed.ThemeScreen
import viewmodels.base.BottomSheetOptionsViewModel
import viewmodels.developer.DeveloperViewModel
import viewmodels.statusPage.StatusPageProductViewModel
import viewmodels.statusPage.StatusPageViewModel
import viewmodels.obneVex.ObneVexViewModel
import viewmodels.track.TrackViewModel
import web.WebUrl
import worklogging.WorkLogger

/**
 * Any kind outside 0 through 19 runs the final else branch, so that branch also catches unexpected
 * kinds.
 */
class MultiActionTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val vm = first as StatusPageProductViewModel
            val link = second as String
            vm.launchIo { vm.viewModelActionCoroutine(link) }
            Unit
        }
        1 -> {
            val vm = first as StatusPageViewModel
            val entity = second as StatusAction
            vm.launchIo { vm.viewModelActionCoroutine(entity) }
            Unit
        }
        2 -> {
            val suggestions = first as ArrayList<*>
            val url = second as WebUrl
            // The result stays empty when there are no suggestions, even if the URL has a path.
            var urlFiltered = ""
            if (suggestions.isNotEmpty()) {
                // The path starts after "<scheme>://" and the host part
                val indexStart = url.fullUrl.indexOf('/', url.scheme.name.length + 3)
                if (indexStart != -1) {
                    val indexEnd = url.fullUrl.indexOfAny(charArrayOf('?', '#'), indexStart, false)
                    urlFiltered = if (indexEnd == -1) {
                        url.fullUrl.substring(indexStart)
                    } else {
                        url.fullUrl.substring(indexStart, indexEnd)
                    }
                }
            }
            urlFiltered
        }
        3 -> {
            val conn = first as MultiplexConnection
            val stream = second as MultiplexStream
            try {
                conn.listener.onStream(stream)
            } catch (e: IOException) {
                // A listener IOException is logged and the stream is closed with PROTOCOL_ERROR; a
                // second IOException from close is swallowed, so the task still ends normally.
                LogPlatform.current.log(4, "Http2Connection.Listener failure for ${conn.connectionName}", e)
                try {
                    stream.close(StreamErrorCode.PROTOCOL_ERROR, e)
                } catch (ignored: IOException) {
                }
            }
            Unit
        }
        4 -> {
            val conn = first as ConnectionReader
            val settings = second as PeerSettings
            // The Ref carries the merged settings into the queued kind-5 task, which reads element
            // when it runs.
            val merged = Ref.ObjectRef<PeerSettings>()
            val connn = conn.connection as MultiplexConnection
            val delta: Long
            var streamArray: Array<MultiplexStream>? = null

            // The writer lock is taken first and the connection lock inside it; the writer lock
            // stays held across applySettings below, so storing and sending the settings happen
            // under one writer lock.
            synchronized(connn.writer) {
                synchronized(connn) {
                    val previous = connn.peerSettings
                    val mergedSettings = PeerSettings()
                    // Previous settings are merged first and the incoming ones second, so the
                    // result starts from the old values.
                    mergedSettings.merge(previous)
                    mergedSettings.merge(settings)
                    merged.element = mergedSettings
                    // For example, a window of 65535 before and 131070 after gives a delta of
                    // 65535, which is later added to each stream's writeLimit.
                    delta = mergedSettings.windowSize().toLong() - previous.windowSize()
                    // Streams are copied only when the window changed and some exist; the copy
                    // lets them be updated after the connection lock is released.
                    if (delta != 0L && !connn.streams.isEmpty()) {
                        streamArray = connn.streams.values.toTypedArray()
                    }
                    connn.peerSettings = merged.element
                    // This queues kind 5 with the same connection and merged settings, so the
                    // listener callback runs as its own task rather than inline here.
                    TaskQueues.execute(
                        connn.settingsQueue,
                        "${connn.connectionName} onSettings",
                        0L,
                        MultiActionTask(5, connn, merged),
                        6
                    )
                }
                try {
                    connn.writer.applySettings(merged.element)
                } catch (e: IOException) {
                    val code = StreamErrorCode.PROTOCOL_ERROR
                    // If sending the settings fails, the whole connection is closed with
                    // PROTOCOL_ERROR as both codes.
                    connn.close(code, code, e)
                }
            }

            // Streams may now write more bytes; wake up the waiting writers
            streamArray?.forEach { stream ->
                synchronized(stream) {
                    // The delta can be negative and shrink the limit; waiting writers are woken
                    // only when the limit grows.
                    stream.writeLimit += delta
                    if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
            Unit
        }
        5 -> {
            val conn = first as MultiplexConnection
            val settingsRef = second as Ref.ObjectRef<*>
            // These settings come from the Ref filled by kind 4.
            conn.listener.onSettings(conn, settingsRef.element as PeerSettings)
            Unit
        }
        6 -> {
            // This branch never reads first; when no action is given, a ScreenAction is dispatched
            // instead.
            val action = second as (() -> Any?)?
            if (action != null)
                action.invoke()
            else
                EventDispatcher.dispatch(ScreenAction(2, 12, null))
            Unit
        }
        7 -> {
            // The branch applies first to second and returns the result, which must be an n0_2 or
            // the cast throws.
            val keyOp = first as (Any?) -> Any?
            keyOp.invoke(second) as n0_2
        }
        8 -> {
            val interval = first as SheetOption
            val renderer = second as OptionsBottomSheet
            // The option's own click handler runs before the sheet's selection listener, and the
            // sheet is dismissed last.
            interval.onClick.invoke()
            renderer.config.onOptionSelected.invoke(interval)
            SheetDismisser.dismiss(renderer)
            Unit
        }
        9 -> {
            val sourceFragment: ViewModelComposeFragment<*> = first as OptionsBottomSheet
            val showOptions = second as MutableState<Boolean>
            (sourceFragment.getViewModel() as BottomSheetOptionsViewModel).queryFlow.value = ""
            showOptions.value = false
            Unit
        }
        10 -> {
            val vm = first as ObneVexViewModel
            val entity = second as ObneVexEntityModel
            vm.launchIo { vm.launchActionJob(entity) }
            Unit
        }
        11 -> {
            val vm = first as FormController
            val submit = second as () -> Any?
            val submission = vm.submission
            // The submission is marked with status 1 and not in progress before submit runs, so
            // submit already sees the updated state.
            submission.status = 1
            submission.inProgress = false
            submit.invoke()
            Unit
        }
        12 -> {
            val push = first as ThemeScreen
            val newTheme = second as AppTheme
            val themeSettings = push.getViewModel() as ThemeSettings
            (themeSettings.themeFlow as MutableStateFlow<AppTheme>).value = newTheme
            themeSettings.applyTheme(newTheme)
            PreferenceStore.put((themeSettings.host as ThemeScreen).preferences(), "app-ui-theme", newTheme, 4)
            Unit
        }
        13 -> {
            val cameraInfo = first as CameraSession
            val cameraConfigs = second as List<OutputConfig>
            val metadata = cameraInfo.cameraMetadata
            var supportedUseCases: Set<Any?> = setOf()
            var result = false
            // Stream use cases can only be read from API 33 on; below that, or when the camera
            // reports none, the result stays false.
            if (Build.VERSION.SDK_INT >= 33) {
                (metadata as CameraMetadataReader).get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES)?.let {
                    if (it.isNotEmpty()) {
                        supportedUseCases = it.toHashSet()
                        // The result is true only if every config's use case is in the reported
                        // set; for example, reported {0, 1} with configs using 1 and 3 gives
                        // false.
                        result = cameraConfigs.all { config -> config.useCase.value in supportedUseCases }
                    }
                }
            }
            result
        }
        14 -> {
            val vm = first as (Any?) -> Any?
            val entity = second as TrackEntityCommentModel
            vm.invoke(entity)
            Unit
        }
        15 -> {
            val vm = first as TrackViewModel
            val model = second as TrackEntityModel
            vm.openEntity(model)
            Unit
        }
        16 -> {
            val bitmapUri = first as DrawableDecoder
            val target = second as d0_2
            // A direct decoder source is used when toDecoderSource returns one; when it returns
            // null, the whole content is copied into a direct ByteBuffer and decoded from memory.
            ImageSources.open(bitmapUri.source, bitmapUri.context).use { fileDescriptor ->
                val source = DecoderSources.toDecoderSource(fileDescriptor, bitmapUri.options, true)
                    ?: ImageDecoder.createSource(
                        fileDescriptor.source().use { inputStream ->
                            inputStream.request(Long.MAX_VALUE)
                            // The request above asks for everything up front, so the buffer size
                            // used for this allocation covers the whole content.
                            val buffer: ByteBuffer = ByteBuffer.allocateDirect(inputStream.buffer().size.toInt())
                            while (inputStream.buffer().exhausted().not())
                                inputStream.buffer().read(buffer)
                            // flip sets the limit to the bytes written and the position to 0, so
                            // the decoder reads from the start.
                            buffer.flip()
                            buffer
                        }
                    )
                // The decoded drawable is the branch's result, and the header listener receives
                // the decoder and target.
                ImageDecoder.decodeDrawable(source, HeaderDecodedListener(bitmapUri, target, 1))
            }
        }
        17 -> {
            val cameraInfo = first as CameraMetadataSource
            // second is only cast and never used, so a wrong type still throws.
            second as AeFpsRangeLegacyQuirk
            var range: Range<Int>? = null
            val ranges: Array<Range<Int>>? = (cameraInfo as CameraMetadataReader)
                .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
            if (ranges != null && ranges.isNotEmpty()) {
                ranges.forEach {
                    var upper = it.upper
                    var lower = it.lower

                    // Some legacy devices report the ranges multiplied by 1000
                    if (it.upper >= 1_000)
                        // For example, a reported range of 15000..30000 becomes 15..30.
                        upper = it.upper / 1_000
                    if (it.lower >= 1_000)
                        lower = it.lower / 1_000

                    val newRange = Range<Int>(lower, upper)

                    // The range kept is the one with upper bound 30 and the lowest lower bound;
                    // among 15..30, 24..30 and 7..30 that is 7..30, and it is null if no range
                    // ends at 30.
                    if (newRange.upper == 30 && (range == null || newRange.lower < range!!.lower)) {
                        range = newRange
                    }
                }
            }
            range
        }
        18 -> {
            val listener = first as ConstraintCallback
            val connectivityManager = second as ConnectivityManager
            // Under the shared lock, this listener is removed; only when the last listener is gone
            // is the shared callback unregistered and its cached network state cleared.
            synchronized(SharedNetworkCallback.lock) {
                val callbacks = SharedNetworkCallback.callbacks
                callbacks.remove(listener)
                if (callbacks.isEmpty()) {
                    WorkLogger.get().debug(NetworkConstraintLog.TAG, "NetworkRequestConstraintController unregister shared callback")
                    connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback)
                    SharedNetworkCallback.currentNetwork = null
                    SharedNetworkCallback.currentCapabilities = null
                    SharedNetworkCallback.isRegistered = false
                }
            }
            Unit
        }
        19 -> {
            val vm = first as DeveloperViewModel
            // The text is read when the task runs, not when it was created.
            val text = (second as State<String>).value
            vm.launchIo { vm.addCityRequest(text) }
            Unit
        }
        else -> {
            val focusRequester = first as FocusManager
            val vm = second as DeveloperViewModel
            // Focus is cleared before the input is read, and the request starts on
            // Dispatchers.Main.immediate rather than through launchIo as in kind 19.
            focusRequester.clearFocus(true)
            val text = vm.inputState.value as String
            vm.launchOn(Dispatchers.Main.immediate) { vm.addCityRequest(text) }
            Unit
        }
    }
}
