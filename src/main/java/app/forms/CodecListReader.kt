/*
 * Runs one of many small actions against an untyped source object, chosen by an integer kind, and
 * returns the result as Any?. As a NodeFactory, an instance can be built now and run later through
 * invoke(). Each branch casts source to the type it expects, so a mismatched kind and source fails
 * with ClassCastException only when invoke runs, not at construction. Most branches read a
 * property, build an object or fire a callback. The larger flows reschedule WorkManager jobs,
 * decode a GIF into an animated drawable, and build the per-camera quirk list from the device
 * identity and camera characteristics.
 */
package app.forms

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Movie
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.util.Log
import android.util.Size

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.tooling.animation.ClockInfo
import androidx.compose.ui.tooling.animation.clock.a
import androidx.compose.ui.tooling.animation.search.InfiniteTransitionSearchInfo
import androidx.work.impl.WorkDatabase

import app.camera2.CameraInfoHolder
import app.camera2.ConfigHolder
import app.camera3.CameraConfig
import app.compose.ext.BalloonQueue
import app.compose.ext.SessionToken
import app.compose.ext.TokenReleaseRunner
import app.config.ConfigFunction
import app.data.response.ViewModelArgs
import app.forms.serialization.FormFilterModel
import app.forms.serialization.FormFiltersGroup
import app.forms.serialization.FormKeyedFilters
import app.ims.models.ImsScanResultModel
import app.state.BackgroundLauncher
import app.tasks.Resolver
import app.tasks.SessionConfig
import app.tasks4.FutureResults
import app.tasks4.ImmediateFuture
import app.ui.actions.UserRowViewModel
import app.ui.indicator.DisposableState
import bitmaps.BitmapConfigs
import callbacks.DecodeListener
import camera2.CameraCompatImpl
import camerainfo.CameraProperties
import camerainfo.DeviceChecks
import capture.ResultBuilder
import common.CommonUtils
import department.DepartmentComplexModel
import devicegroups.DeviceFamilies
import devices.KnownDevices
import executors.ExecutorUtils
import formatting.MessageUtils
import functions.NodeFactory
import gif.GifDecodeRequest
import gif.GifDrawable
import gif.GifOptions
import gif.GifRestartMode
import image.ImageOptionKeys
import image.Options
import imaging.ImageResult
import imaging.ImageSource
import jobs.JobSchedulerCompat
import jobs.JobSchedulerUtils
import options.OptionsUtils
import properties.CameraPropertiesImpl
import providers.ResolverProvider
import quirks.QuirkList
import quirks.QuirkSettingsLoading
import quirks.QuirkSettingsStore
import quirks.QuirkToggles
import results.CodeResult
import scopes.ScopeHolder
import sources.SourceUtils
import strings.StringPredicates
import support.AuthScreen
import support.CameraTemplate
import viewmodels.userCard.BottomSheetDepartmentsViewModel
import viewmodels.webView.WebViewModel
import work.WorkSchedulerHelper
import work.WorkTask
import work.WorkerParams
import workqueries.WorkQueryFactory
import worktasks.TaskRunner

import java.util.Locale
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.sync.Mutex

/**
 * The instance holds only source and kind, and any side effects fall on the objects a branch
 * reaches. Any kind other than 0 through 21 goes to the else branch, which casts source to
 * ImsScanResultModel and returns it.
 */
class CodecListReader(val source: Any, val kind: Int) : NodeFactory {
    /**
     * Every branch returns explicitly. Branches run only for their side effects return Unit rather
     * than null.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (source as DataStoreState).lazyValue.value
            1 -> {
                val config: ConfigHolder = source as ConfigHolder
                val session: SessionConfig = config.sessionConfig
                // Each invocation returns a new ResultBuilder, so builders are never shared
                // between runs. The session values read around it are not passed into the builder.
                val sharedOptions: ResultBuilder = ResultBuilder()
                val cameraId: String = session.camera.id
                return sharedOptions
            }
            2 -> {
                val charsHolder: CameraInfoHolder = source as CameraInfoHolder
                val cameraInfo: CameraProperties = charsHolder.cameraInfo
                // Reads the scaler stream configuration map from the camera's characteristics. The
                // cast to CameraPropertiesImpl means any other CameraProperties implementation
                // fails here with ClassCastException.
                val key: CameraCharacteristics.Key<StreamConfigurationMap> =
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                val value: Any? = (cameraInfo as CameraPropertiesImpl).get(key)
                // checkNotNull turns a camera that reports no map into an IllegalStateException
                // here, rather than returning null to a caller that expects a map.
                return checkNotNull(value) as StreamConfigurationMap
            }
            3 -> {
                val mgr: SessionToken = source as SessionToken
                val lock: Mutex = BalloonQueue.lock
                // The release work is handed to BackgroundLauncher with BalloonQueue's dispatcher
                // instead of being done inline by this branch. The runner is built around the
                // given token.
                BackgroundLauncher.launchOn(
                    BalloonQueue.dispatcher,
                    TokenReleaseRunner(
                        mgr,
                        null,
                        1
                    )
                )
                return Unit
            }
            4 -> {
                val models: FormKeyedFilters = source as FormKeyedFilters
                val groupListIds: List<FormFilterModel> = models.filters
                // Sorting filters are dropped first, so they never appear in any group.
                val standardFilters: MutableList<FormFilterModel> = ArrayList()
                for (element in groupListIds) {
                    if (!element.isSorting) standardFilters.add(element)
                }
                // LinkedHashMap keeps groups in the order their first filter appears, and each
                // group's filters stay in input order. Example: A(group x), S(sorting), B(group
                // y), C(group x) gives [x: A, C] then [y: B].
                val groups: MutableMap<String, MutableList<FormFilterModel>> = LinkedHashMap()
                for (filter in standardFilters) {
                    groups.getOrPut(filter.group) { ArrayList() }.add(filter)
                }
                // One FormFiltersGroup is created per distinct group key. An empty filter list, or
                // one holding only sorting filters, yields an empty list.
                val result: MutableList<FormFiltersGroup> = ArrayList(groups.size)
                for (entry in groups.entries) {
                    result.add(FormFiltersGroup(entry.key, entry.value))
                }
                return result
            }
            5 -> return ShaderBrushSpan.a(source as ShaderBrushSpan)
            6 -> {
                val task: WorkTask = source as WorkTask
                TaskRunner.run(task)
                return Unit
            }
            7 -> {
                // The work below runs in a fixed order. First the platform JobScheduler is
                // cleared, then each pending job is cancelled, then a step runs against the
                // database, and last WorkSchedulerHelper.schedule receives the configuration,
                // database and schedulers.
                val params: WorkerParams = source as WorkerParams
                val database: WorkDatabase = params.database
                val context: Context = params.context
                val tag: String = JobSchedulerUtils.TAG

                // Reschedule Jobs.
                if (Build.VERSION.SDK_INT >= 34) {
                    // Call jobScheduler.cancelAll() on Android 14 or above.
                    JobSchedulerCompat.getScheduler(context).cancelAll()
                }

                // getSystemService may return null. The nullable scheduler is passed unchanged to
                // both JobSchedulerUtils calls.
                val jobScheduler: JobScheduler? =
                    context.getSystemService("jobscheduler") as JobScheduler?
                val jobInfoList: List<JobInfo>? = JobSchedulerUtils.getPendingJobs(context, jobScheduler)
                // A null or empty pending list skips cancellation. Otherwise each pending job is
                // cancelled by its id, one at a time.
                if (jobInfoList != null && !jobInfoList.isEmpty()) {
                    for (jobInfo in jobInfoList) {
                        JobSchedulerUtils.cancelJob(jobScheduler, jobInfo.id)
                    }
                }

                (CommonUtils.runOnDatabase(database.o().a, false, true, WorkQueryFactory(8)) as Number).toInt()
                // Scheduling runs last, after cancellation and the database step have finished, so
                // nothing it registers can be removed by the cancellation above.
                WorkSchedulerHelper.schedule(params.configuration, database, params.schedulers)
                return Unit
            }
            8 -> {
                val fileLoader: GifDecodeRequest = source as GifDecodeRequest
                val imageSource: ImageSource = fileLoader.source
                val options: Options = fileLoader.options
                // use closes the prepared source even when decoding throws. Movie.decodeStream
                // returns null when the stream cannot be decoded.
                val movie: Movie? = SourceUtils.prepare(imageSource, true).use {
                    Movie.decodeStream(it.source().inputStream())
                }
                // A null movie, or one with a zero or negative width or height, counts as a failed
                // decode and raises IllegalStateException through error().
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) error("Failed to decode GIF.")
                // The bitmap config is chosen in order. RGB_565, which has no alpha channel, is
                // used only for an opaque movie when allowRgb565 is set. Otherwise ARGB_8888 is
                // used when BitmapConfigs.requiresArgb8888 accepts the requested config, and
                // failing that the requested bitmapConfig is used as is. Example: a transparent
                // GIF whose requested config is not flagged by requiresArgb8888 gets the requested
                // config unchanged.
                val drawable: GifDrawable = GifDrawable(
                    movie,
                    if (movie.isOpaque() && (OptionsUtils.getOption(options, ImageOptionKeys.allowRgb565) as Boolean)
                    ) Bitmap.Config.RGB_565
                    else if (BitmapConfigs.requiresArgb8888(ImageOptionKeys.getBitmapConfig(options))
                    ) Bitmap.Config.ARGB_8888
                    else OptionsUtils.getOption(options, ImageOptionKeys.bitmapConfig) as Bitmap.Config,
                    options.scale
                )

                // Set the repeat count.
                val repeatCountKey = GifOptions.repeatCount
                // A value of -2 leaves the drawable's own repeat count untouched. A value of -1 or
                // any non-negative value is copied onto the drawable, and anything else below -1
                // throws IllegalArgumentException. Example: 5 is set as is, while -3 throws.
                if ((OptionsUtils.getOption(options, repeatCountKey) as Number).toInt() != -2) {
                    val repeatCount: Int = (OptionsUtils.getOption(options, repeatCountKey) as Number).toInt()
                    if (repeatCount < -1) {
                        throw IllegalArgumentException(MessageUtils.withValue(repeatCount, "Invalid repeatCount: "))
                    }
                    drawable.repeatCount = repeatCount
                }

                // Set the decode callbacks.
                val onStart: NodeFactory? = OptionsUtils.getOption(options, GifOptions.onAnimationStart) as NodeFactory?
                val onEnd: NodeFactory? = OptionsUtils.getOption(options, GifOptions.onAnimationEnd) as NodeFactory?
                if (onStart != null || onEnd != null) {
                    // A listener is added only when at least one of the two callbacks is set. The
                    // one that is missing is passed as null.
                    val listener: DecodeListener = DecodeListener(onStart, onEnd)
                    drawable.callbacks.add(listener)
                }

                // Any non-null animated transformation is rejected.
                if (OptionsUtils.getOption(options, GifOptions.animatedTransformation) != null) {
                    throw ClassCastException()
                }
                // With transformations rejected above, the drawable is put into a fixed state: no
                // transformation, UNCHANGED restart mode and transformation inactive.
                // invalidateSelf is called only after all three are set.
                drawable.transformation = null
                drawable.restartMode = GifRestartMode.UNCHANGED
                drawable.transformationActive = false
                drawable.invalidateSelf()
                return ImageResult(OptionsUtils.toImage(drawable), false)
            }
            // source may be null here. It is cast as nullable ViewModelArgs and passed straight to
            // the constructor.
            9 -> return BottomSheetDepartmentsViewModel(source as ViewModelArgs?)
            10 -> {
                val v1: UserRowViewModel = source as UserRowViewModel
                ExecutorUtils.release(v1.login)
                return Unit
            }
            11 -> {
                val vmodel: WebViewModel = source as WebViewModel
                val stability: Int = WebViewModel.stability
                // A null result from fetchValue is reported as false, so this branch returns a
                // Boolean. A non-null result that is not a Boolean fails the cast with
                // ClassCastException.
                return vmodel.fetchValue(ConfigFunction(5)) as Boolean? ?: false
            }
            12 -> {
                val quirk: CamcorderProfileResolutionQuirk = source as CamcorderProfileResolutionQuirk
                val sizes: Array<Size>? = quirk.a.b(34)
                // A null size array becomes an empty list, so callers never receive null.
                val result: List<Size> = if (sizes != null) sizes.toList() else emptyList()
                // The log string is built only when the CXCP tag is loggable at DEBUG.
                if (CommonUtils.isLoggable(Log.DEBUG, "CXCP")) {
                    Log.d("CXCP", "supportedResolutions = " + result)
                }
                return result
            }
            13 -> {
                // Builds the QuirkList for one camera. Each quirk gets a default worked out from
                // the build fields and the camera's characteristics. settings.shouldEnable
                // receives the quirk class with that default, and its answer alone decides whether
                // the quirk is created and added. Quirks are checked and added in a fixed order.
                val config: CameraConfig = source as CameraConfig
                val holder: QuirkSettingsStore = QuirkSettingsStore.instance
                // While the settings state is still QuirkSettingsLoading, the future is built from
                // null instead of the state. Otherwise the current state is wrapped with
                // FutureResults.of. In both cases get() is called and its result is cast to
                // QuirkToggles.
                val settings: QuirkToggles = try {
                    val state: Any? = holder.observable.state.get()
                    (if (state is QuirkSettingsLoading) ImmediateFuture(null, 1) else FutureResults.of(
                        state
                    )).get() as QuirkToggles
                } catch (e: ExecutionException) {
                    // Both ExecutionException and InterruptedException are rethrown as
                    // AssertionError with the original cause attached, so no checked exception
                    // leaves this branch.
                    throw AssertionError(
                        "Unexpected error in QuirkSettings StateObservable",
                        e
                    )
                } catch (e: InterruptedException) {
                    throw AssertionError(
                        "Unexpected error in QuirkSettings StateObservable",
                        e
                    )
                }
                val cameraQuirks: ArrayList<Any> = ArrayList()

                // Add camera defects that come from the camera characteristics.
                val camera: CameraProperties? = config.cameraInfo
                // Without camera info none of the device checks run. Execution falls through to
                // the error log below, and an empty QuirkList is returned.
                if (camera != null) {
                    // Reads the lens facing of this camera.
                    fun lensFacing(): Int? =
                        (camera as CameraPropertiesImpl).get(CameraCharacteristics.LENS_FACING) as Int?

                    val manufacturer: String = Build.MANUFACTURER
                    // Each vendor flag is true when either Build.MANUFACTURER or Build.BRAND names
                    // that vendor, ignoring case.
                    val isSamsung: Boolean = manufacturer.equals("Samsung", ignoreCase = true) || Build.BRAND.equals(
                        "Samsung",
                        ignoreCase = true
                    )
                    val isMotorola: Boolean = manufacturer.equals("Motorola", ignoreCase = true) || Build.BRAND.equals(
                        "Motorola",
                        ignoreCase = true
                    )
                    val isHuawei: Boolean = manufacturer.equals("Huawei", ignoreCase = true) || Build.BRAND.equals(
                        "Huawei",
                        ignoreCase = true
                    )
                    val isOppo: Boolean = manufacturer.equals("Oppo", ignoreCase = true) || Build.BRAND.equals(
                        "Oppo",
                        ignoreCase = true
                    )
                    val isXiaomi: Boolean = manufacturer.equals("Xiaomi", ignoreCase = true) || Build.BRAND.equals(
                        "Xiaomi",
                        ignoreCase = true
                    )

                    // Legacy-hardware cameras default this quirk on. The same isLegacyHardware
                    // check supplies the default for several more quirks below.
                    if (settings.shouldEnable(AeFpsRangeLegacyQuirk::class.java, DeviceChecks.isLegacyHardware(camera))) {
                        cameraQuirks.add(AeFpsRangeLegacyQuirk(camera))
                    }
                    // The && chain is evaluated left to right, so the lens facing is read only on
                    // matching vendor devices below API 33. A missing LENS_FACING value gives
                    // null, which never equals FRONT, so the default is false.
                    val afRegionFlip: Boolean = isSamsung && Build.VERSION.SDK_INT < 33 &&
                        lensFacing() == CameraCharacteristics.LENS_FACING_FRONT
                    if (settings.shouldEnable(AfRegionFlipHorizontallyQuirk::class.java, afRegionFlip)) {
                        cameraQuirks.add(AfRegionFlipHorizontallyQuirk())
                    }
                    DeviceChecks.isLegacyHardware(camera)
                    if (settings.shouldEnable(AspectRatioLegacyApi21Quirk::class.java, false)) {
                        cameraQuirks.add(AspectRatioLegacyApi21Quirk())
                    }
                    // Unlike the other quirks here, this one is built from camera data: it is
                    // given the stream configuration map taken from config.
                    if (settings.shouldEnable(CamcorderProfileResolutionQuirk::class.java, DeviceChecks.isLegacyHardware(camera))) {
                        cameraQuirks.add(CamcorderProfileResolutionQuirk(config.streamConfigMap))
                    }
                    // Model names are upper-cased or lower-cased with Locale.ROOT before lookup,
                    // which avoids locale-specific case rules. Some lists are matched upper-case
                    // and others lower-case, so each list's entries must be stored in the case
                    // used here or they never match.
                    val noResponseWhenFlash: Boolean =
                        CameraNoResponseWhenEnablingFlashQuirk.a_5.contains(Build.MODEL.uppercase(Locale.ROOT)) &&
                            lensFacing() == CameraCharacteristics.LENS_FACING_BACK
                    if (settings.shouldEnable(CameraNoResponseWhenEnablingFlashQuirk::class.java, noResponseWhenFlash)) {
                        cameraQuirks.add(CameraNoResponseWhenEnablingFlashQuirk())
                    }
                    // This quirk, TextureViewIsClosedQuirk and AspectRatioLegacyApi21Quirk default
                    // off. CloseCaptureSessionOnVideoQuirk and FinalizeSessionOnCloseQuirk default
                    // on. None of these defaults depend on the device.
                    if (settings.shouldEnable(CaptureSessionStuckQuirk::class.java, false)) {
                        cameraQuirks.add(CaptureSessionStuckQuirk())
                    }
                    if (settings.shouldEnable(CloseCaptureSessionOnVideoQuirk::class.java, true)) {
                        cameraQuirks.add(CloseCaptureSessionOnVideoQuirk())
                    }
                    if (settings.shouldEnable(ConfigureSurfaceToSecondarySessionFailQuirk::class.java, DeviceChecks.isLegacyHardware(camera))) {
                        cameraQuirks.add(ConfigureSurfaceToSecondarySessionFailQuirk())
                    }
                    if (settings.shouldEnable(FinalizeSessionOnCloseQuirk::class.java, true)) {
                        cameraQuirks.add(FinalizeSessionOnCloseQuirk())
                    }
                    // Only the first matching model entry decides.
                    var flashTooSlow: Boolean = false
                    // If no entry matches, the default stays false. A match on a camera whose lens
                    // is not back-facing also leaves it false.
                    for (entry in FlashTooSlowQuirk.a_5) {
                        if (!StringPredicates.hasMatch(Build.MODEL.uppercase(Locale.ROOT), entry as String, false)) continue
                        flashTooSlow = lensFacing() == CameraCharacteristics.LENS_FACING_BACK
                        break
                    }
                    if (settings.shouldEnable(FlashTooSlowQuirk::class.java, flashTooSlow)) {
                        cameraQuirks.add(FlashTooSlowQuirk())
                    }
                    val failsWithAutoFlash: Boolean =
                        ImageCaptureFailWithAutoFlashQuirk.a_5.contains(Build.MODEL.lowercase(Locale.ROOT)) &&
                            lensFacing() == CameraCharacteristics.LENS_FACING_FRONT
                    if (settings.shouldEnable(ImageCaptureFailWithAutoFlashQuirk::class.java, failsWithAutoFlash)) {
                        cameraQuirks.add(ImageCaptureFailWithAutoFlashQuirk())
                    }
                    // Either of two conditions sets the default. The first needs the lower-cased
                    // model in the first lookup together with a front-facing lens. The second
                    // needs only the model in the second lookup, whatever the lens.
                    val flashNotFire: Boolean =
                        (ImageCaptureFlashNotFireQuirk.b.contains(Build.MODEL.lowercase(Locale.ROOT)) &&
                            lensFacing() == CameraCharacteristics.LENS_FACING_FRONT) ||
                            ImageCaptureFlashNotFireQuirk.a_5.contains(Build.MODEL.lowercase(Locale.ROOT))
                    if (settings.shouldEnable(ImageCaptureFlashNotFireQuirk::class.java, flashNotFire)) {
                        cameraQuirks.add(ImageCaptureFlashNotFireQuirk())
                    }
                    val washedOutImage: Boolean =
                        ImageCaptureWashedOutImageQuirk.a_5.contains(Build.MODEL.uppercase(Locale.ROOT)) &&
                            lensFacing() == CameraCharacteristics.LENS_FACING_BACK
                    if (settings.shouldEnable(ImageCaptureWashedOutImageQuirk::class.java, washedOutImage)) {
                        cameraQuirks.add(ImageCaptureWashedOutImageQuirk())
                    }
                    val flashUnderexposure: Boolean =
                        ImageCaptureWithFlashUnderexposureQuirk.a_5.contains(Build.MODEL.lowercase(Locale.ROOT)) &&
                            lensFacing() == CameraCharacteristics.LENS_FACING_BACK
                    if (settings.shouldEnable(ImageCaptureWithFlashUnderexposureQuirk::class.java, flashUnderexposure)) {
                        cameraQuirks.add(ImageCaptureWithFlashUnderexposureQuirk())
                    }
                    // This check is keyed on the lower-cased Build.DEVICE rather than the model,
                    // and it does not look at the lens.
                    val jpegHalCorrupt: Boolean =
                        JpegHalCorruptImageQuirk.a_5.contains(Build.DEVICE.lowercase(Locale.ROOT))
                    if (settings.shouldEnable(JpegHalCorruptImageQuirk::class.java, jpegHalCorrupt)) {
                        cameraQuirks.add(JpegHalCorruptImageQuirk())
                    }
                    val jpegCaptureDownsizingQuirk: JpegCaptureDownsizingQuirk =
                        JpegCaptureDownsizingQuirk.a
                    val jpegDownsizing: Boolean =
                        JpegCaptureDownsizingQuirk.b.contains(Build.MODEL.lowercase(Locale.ROOT)) &&
                            lensFacing() == CameraCharacteristics.LENS_FACING_FRONT
                    if (settings.shouldEnable(JpegCaptureDownsizingQuirk::class.java, jpegDownsizing)) {
                        cameraQuirks.add(jpegCaptureDownsizingQuirk)
                    }
                    if (settings.shouldEnable(PreviewOrientationIncorrectQuirk::class.java, DeviceChecks.isLegacyHardware(camera))) {
                        cameraQuirks.add(PreviewOrientationIncorrectQuirk())
                    }
                    if (settings.shouldEnable(TextureViewIsClosedQuirk::class.java, false)) {
                        cameraQuirks.add(TextureViewIsClosedQuirk())
                    }
                    // Only the first matching model entry decides.
                    var torchFlashRequired: Boolean = false
                    // Matching here is exact equality with the upper-cased model, unlike the
                    // FlashTooSlow loop, which uses StringPredicates.hasMatch.
                    for (entry in TorchFlashRequiredFor3aUpdateQuirk.a_5) {
                        if (Build.MODEL.uppercase(Locale.ROOT) != entry) continue
                        torchFlashRequired = lensFacing() == CameraCharacteristics.LENS_FACING_FRONT
                        break
                    }
                    if (settings.shouldEnable(TorchFlashRequiredFor3aUpdateQuirk::class.java, torchFlashRequired)) {
                        cameraQuirks.add(TorchFlashRequiredFor3aUpdateQuirk())
                    }
                    // This is a chain of exact model comparisons that ignore case, each guarded by
                    // a vendor flag, so a model name counts only on the vendor it is paired with.
                    // The first true branch wins, and a device with none of these flags set gives
                    // false.
                    val yuvOnePixelShift: Boolean = if (isMotorola && "MotoG3".equals(
                            Build.MODEL,
                            true
                        )
                    ) true else if (isSamsung && "SM-G532F".equals(Build.MODEL, true)) true
                    else if (isSamsung && "SM-J700F".equals(Build.MODEL, true)) true
                    else if (isSamsung && "SM-A920F".equals(Build.MODEL, true)) true
                    else if (isSamsung && "SM-J415F".equals(Build.MODEL, true)) true
                    else if (isXiaomi) "Mi A1".equals(
                        Build.MODEL,
                        true
                    )
                    else false
                    if (settings.shouldEnable(YuvImageOnePixelShiftQuirk::class.java, yuvOnePixelShift)) {
                        cameraQuirks.add(YuvImageOnePixelShiftQuirk())
                    }
                    // equals with ignoreCase set means the lower-case literals here match the
                    // model in any case. Each match still needs the paired vendor flag.
                    val previewStretch: Boolean = if (isHuawei && "HUAWEI ALE-L04".equals(
                            Build.MODEL,
                            true
                        )
                    ) true else if (isSamsung && "sm-j320f".equals(Build.MODEL, true)) true
                    else if (isSamsung && "sm-j700f".equals(Build.MODEL, true)) true
                    else if (isSamsung && "sm-j111f".equals(Build.MODEL, true)) true
                    else if (isOppo && "A37F".equals(Build.MODEL, true)) true
                    else if (isSamsung) "sm-j510fn".equals(Build.MODEL, true)
                    else false
                    if (settings.shouldEnable(PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java, previewStretch)) {
                        cameraQuirks.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
                    }
                    // This quirk defaults on for every camera of that one vendor, with no model or
                    // lens check.
                    if (settings.shouldEnable(PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java, isHuawei)) {
                        cameraQuirks.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
                    }
                    // The default needs both the vendor flag and legacy hardware. Other vendors'
                    // legacy cameras get false.
                    val quickCaptureFails: Boolean = isSamsung && DeviceChecks.isLegacyHardware(camera)
                    if (settings.shouldEnable(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk::class.java, quickCaptureFails)) {
                        cameraQuirks.add(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk())
                    }
                    // Conditions are tried in order, and the first true one wins.
                    // DeviceFamilies.isKnownProblemDevice is consulted only when none of the
                    // earlier checks match.
                    val failsWhenVideoBound: Boolean = if (KnownDevices.isInTablet() || KnownDevices.isAffectedPhone() ||
                        KnownDevices.isAffectedHandset() || KnownDevices.isAffectedBuild()
                    ) {
                        true
                    } else if ("pixel 4 xl".equals(
                            Build.MODEL,
                            true
                        ) && Build.VERSION.SDK_INT == 29
                    ) {
                        true
                    } else if (isMotorola && "moto e13".equals(
                            Build.MODEL,
                            true
                        )
                    ) {
                        true
                    } else if (isSamsung && ("gta8".equals(Build.DEVICE, true) || "gta8wifi".equals(
                            Build.DEVICE,
                            true
                        ))
                    ) {
                        true
                    } else if (isSamsung && StringPredicates.hasMatch(
                            Build.MODEL,
                            "SM-A536",
                            false
                        )
                    ) {
                        true
                    } else {
                        DeviceFamilies.isKnownProblemDevice()
                    }
                    if (settings.shouldEnable(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java, failsWhenVideoBound)) {
                        cameraQuirks.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
                    }
                    val temporalNoise: Boolean = "Pixel 8".equals(Build.MODEL, true) &&
                        lensFacing() == CameraCharacteristics.LENS_FACING_FRONT
                    if (settings.shouldEnable(TemporalNoiseQuirk::class.java, temporalNoise)) {
                        cameraQuirks.add(TemporalNoiseQuirk())
                    }
                    // DeviceFamilies.isKnownProblemDevice feeds both this default and the
                    // failsWhenVideoBound default above, so one device can enable both quirks.
                    val snapshotFails: Boolean =
                        ImageCaptureFailedForVideoSnapshotQuirk.a.contains(Build.MODEL.lowercase(Locale.ROOT)) ||
                            DeviceFamilies.isKnownProblemDevice() ||
                            (isHuawei && "FIG-LX1".equals(Build.MODEL, true))
                    if (settings.shouldEnable(ImageCaptureFailedForVideoSnapshotQuirk::class.java, snapshotFails)) {
                        cameraQuirks.add(ImageCaptureFailedForVideoSnapshotQuirk())
                    }
                    // This default comes entirely from CameraTemplate.isAffectedDevice. It does
                    // not depend on this camera's characteristics or lens.
                    if (settings.shouldEnable(
                            AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk::class.java,
                            CameraTemplate.isAffectedDevice()
                        )
                    ) {
                        cameraQuirks.add(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk())
                    }
                    // any stops at the first matching entry. The lens facing is read only when
                    // some entry matches, and it must be back-facing.
                    val ultraWideUnderexposure: Boolean = UltraWideFlashCaptureUnderexposureQuirk.a_5.any { entry ->
                        StringPredicates.hasMatch(Build.MODEL.lowercase(Locale.ROOT), entry as String, false)
                    } && lensFacing() == CameraCharacteristics.LENS_FACING_BACK
                    if (settings.shouldEnable(UltraWideFlashCaptureUnderexposureQuirk::class.java, ultraWideUnderexposure)) {
                        cameraQuirks.add(UltraWideFlashCaptureUnderexposureQuirk())
                    }
                    // Quirks reach QuirkList in the order they were checked above. The full list
                    // is sent to the debug log before it is returned.
                    val result: QuirkList = QuirkList(cameraQuirks)
                    CommonUtils.logDebug(
                        "CameraQuirks",
                        "camera2 CameraQuirks = " + QuirkList.describe(result)
                    )
                    return result
                }
                // Reached only when cameraInfo is null. An error is logged if the CXCP tag allows
                // it, and a QuirkList built from the still-empty list is returned instead of
                // throwing.
                if (CommonUtils.isLoggable(Log.ERROR, "CXCP")) {
                    Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed")
                }
                return QuirkList(cameraQuirks)
            }
            14 -> return a(source as AnimationSpec<*>)
            15 -> {
                (source as ScopeHolder).onClose.invoke()
                return Unit
            }
            // provider.get() is called on each invocation, and its result is cast to Resolver.
            16 -> return (source as ResolverProvider).provider.get() as Resolver
            // Returns true when the quirks from the config contain the
            // UltraWideFlashCaptureUnderexposureQuirk class. The source must be a CameraCompatImpl
            // whose config is a CameraConfig, or the casts fail.
            17 -> return ((source as CameraCompatImpl).config as CameraConfig).getQuirks()
                .contains(UltraWideFlashCaptureUnderexposureQuirk::class.java)
            18 -> return InfiniteTransitionSearchInfo.a(source as ClockInfo)
            19 -> {
                val v: DisposableState = source as DisposableState
                // Clears both the global AuthScreen.active and the state's own current value, so
                // neither keeps a reference after this branch.
                AuthScreen.active = null
                v.current = null
                return Unit
            }
            20 -> {
                val v2: CodeResult = source as CodeResult
                val callback: NodeFactory? = v2.onComplete
                // A missing onComplete does nothing. The callback's return value is discarded, and
                // Unit is returned either way.
                if (callback != null) {
                    callback.invoke()
                }
                return Unit
            }
            21 -> {
                val v: DepartmentComplexModel = source as DepartmentComplexModel
                ExecutorUtils.release(v.manager.handle)
                return Unit
            }
            else -> return source as ImsScanResultModel
        }
    }
}
