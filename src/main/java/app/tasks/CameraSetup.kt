/*
 * Holds a camera configuration with its session; a null session throws during construction.
 */
package app.tasks

import app.parse.CameraConfig
import camera.CameraInfoImpl

class CameraSetup(
    val cameraConfig: CameraConfig,
    session: CameraInfoImpl?
) {
    val session: CameraInfoImpl = session!!
}
