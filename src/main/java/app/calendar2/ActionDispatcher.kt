/*
 * Runs one of many small actions chosen by taskId: invoke casts input to the type that branch
 * expects and returns the branch's result, or Unit when the branch only has side effects. The
 * branches pad a month into seven-slot weeks, build a layered memory cache sized from the device's
 * memory class, start background work on view models, dismiss dialogs and sheets, build view
 * models from navigation arguments, read field model values, and decode a bitmap. The decode
 * branch peeks at one buffered source twice, once for bounds and once for EXIF, before the single
 * read that consumes it. A mismatched input type fails with a ClassCastException, and any taskId
 * not matched, negative ones included, takes the final branch.
 */
package app.calendar2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.j0_2
import app.tasks2.MainThreadTask
import app.util.CommonUtils
import app.state.BackgroundLauncher
import binary.ByteStore
import binaryio.ByteWriter
import bottomsheets.DeleteBottomSheetFragment
import bottomsheets.ExportBottomSheetFragment
import bottomsheets.ExportDialogFragment
import cache.LayeredCache
import cache.StrongCache
import app.calendar3.CalendarFragment
import common.Extensions
import connection.FailureCode
import connection.PeerConnection
import decodeoptions.DecodeKeys
import decodeoptions.SizeKeys
import decoding.BitmapDecoder
import decoding.DecodeOutcome
import decoding.DecodeSource
import decoding.ExifStream
import decoding.ExifTransform
import decoding.Paints
import decoding.SafeSource
import dialogs.ActionDialog
import engine.ViewEngineContext
import exif.ExifReader
import fields.AutocompleteFieldModel
import fields.OptionFieldModel
import fields.PreviewFieldModel
import fields.QuestionFieldModel
import fields.TimeRange
import fields.TimeRangeFieldModel
import fieldstates.FieldState
import forms.FormParams
import images.ImageSupport
import java.io.IOException
import jobs.ScopedTask
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import memory.WeakCache
import navigation.AssignmentHistoryArgs
import navigation.BottomSheetInputParameters
import navigation.BottomSheetParameters
import navigation.FormArgs
import restore.RestorableOwner
import restore.RestoreObserver
import scaling.SizeCalculator
import app.services.AppServiceModel
import sizing.PixelDimension
import sizing.SizePrecision
import sizing.TargetSize
import streams.SourceInputStream
import streamutil.StreamUtils
import tasks.TaskOwner
import obnevex.EntityTask
import text.StringOps
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.auth.SecureCodeSetupViewModel
import viewmodels.base.BaseViewModel
import viewmodels.base.BottomSheetOptionsViewModel
import viewmodels.forms.FormViewModel
import viewmodels.ims.BottomSheetImsEquipmentViewModel
import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel
import viewmodels.servicedesk.ServiceDeskApplicationTaskViewModel
import viewmodels.veltaLix.VeltaLixAssignmentHistoryBottomSheetViewModel
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel
import viewmodels.obneVex.ObneVexEntityViewModel
import work.ValueTask

/**
 * Holds the argument and the branch selector fixed at construction. As a () -> Any? it can be
 * passed wherever a no-argument function is expected and run later, and each call runs the branch
 * again.
 */
class ActionDispatcher(val input: Any, val taskId: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (taskId) {
            // Splits the month's slots into rows of seven. For example, 3 leading blanks plus 31
            // days gives 34 slots and rows of 7, 7, 7, 7 and 6, and the last row gets one -1
            // appended.
            0 -> (input as CalendarMonth).days.chunked(7).map {
                if (it.size == 7) it
                else {
                    it.toMutableList().apply {
                        repeat(7 - it.size) {
                            // -1 marks an empty cell, the same marker CalendarMonth uses for its
                            // leading blanks.
                            add(-1L)
                        }
                    }
                }
            }
            1 -> CommonUtils.singletonList(input as dj.l)
            2 -> {
                // Memory cache sized as a share of the app's memory class
                val context = (input as ViewEngineContext).context as Context
                // The default share is 20% of the memory class, and low-RAM devices drop to 15%.
                // If the ActivityManager lookup throws, the empty catch keeps the 20% default.
                var percent = 0.2
                try {
                    val isLowRamDevice = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                        .isLowRamDevice
                    if (isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // Both values set above lie inside this range, so the check only matters if the
                // share is changed.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                // One weak cache instance is shared: the strong cache receives it as a constructor
                // argument, and the LayeredCache wraps that same instance.
                val weakCache = WeakCache(1, 0)
                // 256 stays in place if the lookup throws. Apps flagged FLAG_LARGE_HEAP read
                // largeMemoryClass, and all others read memoryClass, both reported in megabytes.
                var memoryClass = 256
                try {
                    val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // Megabytes are turned into bytes before the share is taken, and the L suffix
                // keeps the product in Long. For example, 256 * 1048576 * 0.2 = 53687091.2, which
                // truncates to 53,687,091 bytes.
                val strongCache = StrongCache((percent * (memoryClass * 1048576L)).toLong(), weakCache)
                LayeredCache(strongCache, weakCache)
            }
            3 -> {
                // Writes the array into a new ByteStore through ByteWriter and returns that store.
                val bytes = input as ByteArray
                val buffer = ByteStore()
                ByteWriter.write(buffer, bytes)
                buffer
            }
            4 -> with(input as ApprovalDetailsViewModel) {
                // Nothing is launched while detailsFlow has no value yet. The snapshot read here
                // is the value handed to the task.
                val uiState = detailsFlow.value
                if (uiState != null) {
                    BaseViewModel.launchIo(this, ValueTask(this, uiState, null, 11))
                }
                Unit
            }
            5 -> {
                val viewModel = input as ServiceDeskApplicationApprovalsExecutionViewModel
                // Branches 5 and 6 follow the same pattern: they start IO work through the view
                // model helper and return Unit.
                BaseViewModel.launchIo(viewModel, ScopedTask(viewModel, null, 9))
                Unit
            }
            6 -> {
                val viewModel = input as ServiceDeskApplicationTaskViewModel
                BaseViewModel.launchIo(viewModel, ScopedTask(viewModel, null, 9))
                Unit
            }
            7 -> {
                val owner = input as TaskOwner
                // Starts the task through BackgroundLauncher instead of BaseViewModel.launchIo,
                // because the input here is a TaskOwner and not a view model.
                BackgroundLauncher.launchOnIo(ScopedTask(owner, null, 28))
                Unit
            }
            8 -> with(input as SecureCodeSetupViewModel) {
                // Characters come off secondPart first, and off firstPart only once secondPart is
                // empty. For example, first "123" and second "4" become second "" on one call,
                // then first "12" on the next.
                if (secondPart.value.isNotEmpty()) {
                    secondPart.value = StringOps.dropLastChar(secondPart.value)
                } else {
                    firstPart.value = StringOps.dropLastChar(firstPart.value)
                }
            }
            9 -> {
                (input as AppServiceModel).tapAction.invoke()
                Unit
            }
            10 -> {
                // Builds the bottom sheet view model from the id in the navigation arguments, and
                // the new instance is the result.
                val requestId =
                    (input as AssignmentHistoryArgs)
                        .id
                VeltaLixAssignmentHistoryBottomSheetViewModel(requestId)
            }
            11 -> {
                val dialog = input as ActionDialog
                // The dialog is dismissed first, then a MainThreadTask starts on the main
                // dispatcher. That launch does not depend on the dialog still being shown.
                Extensions.dismiss(dialog)
                BackgroundLauncher.launchOn(Dispatchers.Main, MainThreadTask(2, 11, null))
                Unit
            }
            12 -> with(input as VeltaLixWorkDetailsViewModel) {
                BaseViewModel.launchIo(this, ScopedTask(this, null, 18))
                Unit
            }
            13 -> with(input as CalendarFragment) {
                // onReset receives null before the fragment dismisses itself, so the callback runs
                // while the fragment is still attached.
                onReset.invoke(null)
                Extensions.dismiss(this)
                Unit
            }
            14 -> {
                // Builds the decode from one buffered source. Peeks gather the bounds and EXIF
                // data without consuming bytes, and the last decode consumes the source.
                val decoder = input as BitmapDecoder
                val outOptions = BitmapFactory.Options()
                val options = decoder.options
                // safeSource.exception is checked and rethrown after each read through it, so a
                // failed read surfaces as its own exception and is not taken for a decode result.
                val safeSource = SafeSource((decoder.source as DecodeSource).openSource())
                val source = StreamUtils.buffer(safeSource)
                // The bounds-only pass fills outWidth, outHeight, outMimeType and outConfig
                // without allocating pixels, and it reads from a peek so the bytes stay available.
                outOptions.inJustDecodeBounds = true
                BitmapFactory.decodeStream(SourceInputStream(source.peek(), 1), null, outOptions)
                safeSource.exception?.let { throw it }
                outOptions.inJustDecodeBounds = false
                val mimeType = outOptions.outMimeType
                // EXIF is read only for JPEG, WebP, HEIC and HEIF. Every other type, or an unknown
                // type, gets ExifTransform.NONE.
                val exifTransformation =
                    if (mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                            mimeType == "image/heic" || mimeType == "image/heif")
                    ) {
                        val exifInterface = ExifReader(ExifStream(SourceInputStream(source.peek(), 1)))
                        val orientation = exifInterface.getInt(1, "Orientation")
                        // Orientations 2, 4, 5 and 7 are mirrored
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        // Orientations 3 and 4 map to 180 degrees, 6 and 7 to 90, and 5 and 8 to
                        // 270, while 1 and any other value map to 0. With the flip flag this
                        // covers all eight EXIF orientations; for example, 7 is a mirror plus 90
                        // degrees.
                        val rotationDegrees = when (exifInterface.getInt(1, "Orientation")) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        ExifTransform(isFlipped, rotationDegrees)
                    } else {
                        ExifTransform.NONE
                    }
                val rotationDegrees = exifTransformation.rotationDegrees
                val isFlipped = exifTransformation.isFlipped
                // This check covers the EXIF peek.
                safeSource.exception?.let { throw it }
                outOptions.inMutable = false
                val colorSpace = DecodeKeys.colorSpaceOf(options)
                val context = options.context
                if (colorSpace != null) {
                    outOptions.inPreferredColorSpace = ImageSupport.getExtra(options, DecodeKeys.colorSpace) as ColorSpace
                }
                outOptions.inPremultiplied = ImageSupport.getExtra(options, DecodeKeys.premultipliedAlpha) as Boolean
                // An unset or hardware config becomes ARGB_8888 when a flip or rotation follows,
                // because that step draws the bitmap through a software Canvas into a new bitmap
                // built from its config.
                var bitmapConfig = ImageSupport.getExtra(options, DecodeKeys.bitmapConfig) as Bitmap.Config?
                if ((isFlipped || rotationDegrees > 0) &&
                    (bitmapConfig == null || Extensions.isHardware(bitmapConfig))
                ) {
                    bitmapConfig = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only when the options allow it, the config is ARGB_8888 and
                // the image is JPEG, which has no alpha channel. This halves the bytes per pixel
                // from 4 to 2.
                if (ImageSupport.getExtra(options, DecodeKeys.allowRgb565) as Boolean &&
                    bitmapConfig == Bitmap.Config.ARGB_8888 &&
                    outOptions.outMimeType == "image/jpeg"
                ) {
                    bitmapConfig = Bitmap.Config.RGB_565
                }
                // A source whose bounds report RGBA_F16 keeps that config unless HARDWARE was
                // requested.
                outOptions.inPreferredConfig =
                    if (outOptions.outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        bitmapConfig
                    }
                // Non-positive bounds mean the size is unknown, so the else branch sets no
                // sampling or scaling and the image decodes at full size.
                if (outOptions.outWidth > 0 && outOptions.outHeight > 0) {
                    // A 90 or 270 degree turn swaps the stored width and height, so sizes are
                    // computed on the upright dimensions.
                    val isRotated = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (isRotated) outOptions.outHeight else outOptions.outWidth
                    val srcHeight = if (isRotated) outOptions.outWidth else outOptions.outHeight
                    val size = options.size
                    val scale = options.scale
                    val dstSize = SizeCalculator.computeDstSize(
                        srcWidth,
                        srcHeight,
                        size,
                        scale,
                        ImageSupport.getExtra(options, SizeKeys.maxSize) as TargetSize,
                    )
                    // Width in the high 32 bits, height in the low 32 bits
                    val dstWidth = (dstSize shr 32).toInt()
                    // Masking keeps only the low 32 bits. For example, (800 shl 32) or 600 unpacks
                    // to 800 by 600.
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // highestOneBit rounds the integer ratio down to a power of two, as
                    // inSampleSize needs. For example, 4000 / 900 = 4 stays 4, and 3000 / 900 = 3
                    // becomes 2.
                    val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller factor and ordinal 1 the larger.
                    // coerceAtLeast(1) lifts the 0 that highestOneBit returns when the target is
                    // larger than the source.
                    val inSampleSize = when (scale.ordinal) {
                        0 -> min(widthInSampleSize, heightInSampleSize)
                        1 -> max(widthInSampleSize, heightInSampleSize)
                        else -> throw j0_2()
                    }.coerceAtLeast(1)
                    outOptions.inSampleSize = inSampleSize
                    // These are the dimensions after subsampling, and density scaling closes the
                    // remaining gap to the target.
                    val sampledWidth = srcWidth / inSampleSize.toDouble()
                    val sampledHeight = srcHeight / inSampleSize.toDouble()
                    val maxSize = ImageSupport.getExtra(options, SizeKeys.maxSize) as TargetSize
                    val widthScale = dstWidth / sampledWidth
                    val heightScale = dstHeight / sampledHeight
                    // The leftover scale makes the opposite choice from the sample size. For
                    // example, sampled 1000 by 750 toward 900 by 600 gives ratios 0.9 and 0.8, so
                    // ordinal 0 takes 0.9 and ordinal 1 takes 0.8.
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(widthScale, heightScale)
                        1 -> min(widthScale, heightScale)
                        else -> throw j0_2()
                    }
                    // A pixel maximum caps the factor so the scaled side cannot exceed that many
                    // pixels. Maximums of other dimension kinds leave the factor uncapped.
                    val maxWidth = maxSize.width
                    if (maxWidth is PixelDimension) {
                        val limit = maxWidth.px / sampledWidth
                        if (scaleFactor > limit) {
                            scaleFactor = limit
                        }
                    }
                    val maxHeight = maxSize.height
                    if (maxHeight is PixelDimension) {
                        val limit = maxHeight.px / sampledHeight
                        if (scaleFactor > limit) {
                            scaleFactor = limit
                        }
                    }
                    // INEXACT precision forbids upscaling, so any factor above 1 is clamped back
                    // to 1.
                    if (options.precision == SizePrecision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    // A factor of exactly 1.0 turns scaling off. Any other factor becomes the
                    // ratio inTargetDensity / inDensity with one side held at Int.MAX_VALUE. For
                    // example, 0.5 gives 2147483647 and round(1073741823.5) = 1073741824.
                    val isUnscaled = scaleFactor == 1.0
                    outOptions.inScaled = !isUnscaled
                    if (!isUnscaled) {
                        if (scaleFactor > 1.0) {
                            outOptions.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            outOptions.inTargetDensity = Int.MAX_VALUE
                        } else {
                            outOptions.inDensity = Int.MAX_VALUE
                            outOptions.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    outOptions.inSampleSize = 1
                    outOptions.inScaled = false
                }
                // The real decode consumes the buffered source, and use closes it whether decoding
                // returns or throws.
                val decoded = source.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 1), null, outOptions)
                }
                // This check runs before the null test, so a read failure is reported as itself
                // and not as the null-bitmap message.
                safeSource.exception?.let { throw it }
                var result = decoded
                    ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // Tags the bitmap with the display's density, so the drawable built from it is not
                // rescaled again for density.
                result.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = result.width / 2f
                    val centerY = result.height / 2f
                    // The flip is applied before the rotation, both about the bitmap's centre.
                    // Mapping the bounds then shows where the image lands, and translating by the
                    // negative left and top moves it back to the origin.
                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    // Keep it visible on the screen
                    val imageDrawRect = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
                    matrix.mapRect(imageDrawRect)
                    if (imageDrawRect.left != 0f || imageDrawRect.top != 0f) {
                        matrix.postTranslate(-imageDrawRect.left, -imageDrawRect.top)
                    }
                    // A quarter turn swaps the output's width and height, while 180 degrees and
                    // flips keep them.
                    val newResult: Bitmap =
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            Bitmap.createBitmap(
                                result.width, result.height,
                                result.config ?: Bitmap.Config.ARGB_8888,
                            )
                        } else {
                            Bitmap.createBitmap(
                                result.height, result.width,
                                result.config ?: Bitmap.Config.ARGB_8888,
                            )
                        }
                    Canvas(newResult).drawBitmap(result, matrix, Paints.bitmapPaint)
                    // The decoded bitmap is recycled once it has been drawn, so only the
                    // transformed copy is passed on.
                    result.recycle()
                    result = newResult
                }
                val image = ImageSupport.toImage(BitmapDrawable(context.resources, result))
                // The result counts as sampled whenever subsampling or density scaling was set,
                // that is, whenever the decode did not run at full size.
                val isSampled = outOptions.inSampleSize > 1 || outOptions.inScaled
                DecodeOutcome(image, isSampled)
            }
            15 -> {
                val owner = input as RestorableOwner
                // Registers a RestoreObserver built from the same owner on that owner's lifecycle.
                owner.lifecycle.addObserver(RestoreObserver(owner))
                Unit
            }
            16 -> {
                (input as View).invalidate()
                Unit
            }
            17 -> {
                val connection = input as PeerConnection
                try {
                    // If writing the ping throws an IOException, the whole connection is failed,
                    // with PROTOCOL_ERROR passed for both codes along with the exception.
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    connection.failConnection(FailureCode.PROTOCOL_ERROR, FailureCode.PROTOCOL_ERROR, e)
                }
                Unit
            }
            18 -> {
                Extensions.dismiss(input as DeleteBottomSheetFragment)
                Unit
            }
            19 -> {
                Extensions.dismiss(input as ExportBottomSheetFragment)
                Unit
            }
            20 -> {
                // Builds a FormViewModel for the schema named in the arguments, with isBottomSheet
                // set to true.
                val args = input as FormArgs
                FormViewModel(
                    FormParams.create(args.schemaName)
                        .withValue(true, "isBottomSheet")
                )
            }
            21 -> with(input as BottomSheetParameters) {
                BottomSheetImsEquipmentViewModel(actionButtonParams, actionHandler)
            }
            22 -> BottomSheetOptionsViewModel(input as BottomSheetInputParameters)
            // The confirm action runs before the dialog dismisses itself.
            23 -> with(input as ExportDialogFragment) {
                viewModel.confirmAction.invoke()
                Extensions.dismiss(this)
                Unit
            }
            24 -> with(input as ObneVexEntityViewModel) {
                // Work starts only when a state exists and its activeStepNodeDetails is set. A
                // null state or null details does nothing.
                val state = entityStateFlow.value
                if (state?.activeStepNodeDetails != null) {
                    BaseViewModel.launchIo(this, EntityTask(this, null, 0))
                }
                Unit
            }
            // Branches 25 to 28 and the else branch return the current values held by field
            // models.
            25 -> (input as QuestionFieldModel).selectedQuestion.value
            26 -> with(input as TimeRangeFieldModel) {
                TimeRange(selectedStartTime.value, selectedEndTime.value)
            }
            // toList returns a separate list, not the collection held by previewItems.
            27 -> (input as PreviewFieldModel).previewItems.value.toList()
            // The cast requires fieldState to hold the Autocomplete kind; any other kind throws a
            // ClassCastException.
            28 -> ((input as AutocompleteFieldModel).fieldState.value as FieldState.Autocomplete).fieldEntries
            else -> (input as OptionFieldModel).selectedOption.value
        }
    }
}
