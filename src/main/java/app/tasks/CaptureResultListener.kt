/*
 * Listens for completed captures and passes the frame's low light boost state to the controller,
 * but only on API 35 or later, when a boost control exists and boost is enabled.
 */
package app.tasks

import android.hardware.camera2.CaptureResult
import android.os.Build
import camera.CaptureListener
import camera.CaptureResult2
import camera.CaptureHandler

class CaptureResultListener(val cameraController: IconUpdate) : CaptureListener {

    override fun onCaptureCompleted(
        requestMetadata: CaptureResult2,
        timestamp: Long,
        result: CaptureHandler
    ) {
        // The low light boost state is only reported from API 35 on.
        if (Build.VERSION.SDK_INT >= 35) {
            if (cameraController.lowLightBoostControl != null && cameraController.lowLightBoostEnabled) {
                val state: Int? = result.frameMetadata.get(CaptureResult.CONTROL_LOW_LIGHT_BOOST_STATE)
                if (state != null) {
                    // A reported value of 1 is passed as 1 and any other value as 0, while the
                    // controller's current state is passed through unchanged; a frame without the
                    // key changes nothing.
                    cameraController.updateLowLightBoostState(
                        cameraController.lowLightBoostState,
                        if (state == 1) 1 else 0
                    )
                }
            }
        }
    }
}
