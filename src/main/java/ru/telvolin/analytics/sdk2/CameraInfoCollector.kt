/*
 * Builds a list of per-camera lens facing, sensor orientation and info version from the system
 * camera manager. The collection runs once, when the collector is constructed, and is timed into
 * cameraData. collectCameras can also be called directly. Values that cannot be read become the
 * string "-2", an unrecognised facing becomes "-1", and any thrown error yields null.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.hardware.camera2.CameraCharacteristics
import ru.telvolin.analytics.sdk2.AnalyticsConstants
import kotlin.time.measureTimedValue
import ru.telvolin.analytics.sdk2.logger.Logger

class CameraInfoCollector(
    private val systemManagerWrapper: SystemManagerWrapper,
    private val libBuildConfig: AppInfoProvider,
) {
    /**
     * Holds both the list (or null) and how long collecting it took.
     */
    val cameraData = measureTimedValue {
        // When "cam_i" is a reserved key, collection is skipped and the value is null.
        if (AnalyticsConstants.reservedKeys.contains("cam_i")) {
            null
        } else {
            collectCameras()
        }
    }

    @SuppressLint("NewApi")
    fun collectCameras(): ArrayList<CameraInfoModel>? = try {
        // A null camera manager or id list yields null rather than an empty list.
        systemManagerWrapper.getCameraManager()?.let { cameraManager ->
            cameraManager.cameraIdList?.let { idList ->
                ArrayList<CameraInfoModel>(idList.size).apply {
                    // If any camera's characteristics come back null, the non-local return makes
                    // the whole function return null, dropping cameras already added.
                    idList.forEach { id ->
                        systemManagerWrapper.getCameraManager()
                            ?.getCameraCharacteristics(id)
                            ?.let { characteristics ->
                                CameraCharacteristicsWrapper(characteristics).run {
                                    add(
                                        CameraInfoModel(
                                            facing = when (getLensFacing()) {
                                                CameraCharacteristics.LENS_FACING_FRONT -> "front"
                                                CameraCharacteristics.LENS_FACING_BACK -> "back"
                                                CameraCharacteristics.LENS_FACING_EXTERNAL -> "external"
                                                // A null facing maps to "-2"; any other unlisted
                                                // constant maps to "-1".
                                                null -> "-2"
                                                else -> "-1"
                                            },
                                            sensorOrientation = getSensorOrientation().let { it ?: "-2" }
                                                .toString(),
                                            infoVersion = if (libBuildConfig.isPOrAbove()) {
                                                // The info version is read only on Android 9 (P) or above;
                                                // older ones get "-2".
                                                getInfoVersion() ?: "-2"
                                            } else {
                                                "-2"
                                            },
                                        )
                                    )
                                }
                            } ?: return null
                    }
                }
            }
        }
    } catch (t: Throwable) {
        Logger.e("MA_AUTO_DATA", "FP camera info error:$t")
        null
    }
}
