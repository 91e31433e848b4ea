/*
 * Requests camera access through DeviceActionsManager.requestPermission, always with
 * CaptureSource.CAMERA and the flag set to true.
 */
package messaging.network;

import app.ui.DeviceActionsManager;
import capture.CaptureSource;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import sj.k_2;

public interface CameraSession {
    static Enum requestCamera(CameraSession cameraSession, k_2 callback, SuspendLambda continuation) {
        CaptureSource source = CaptureSource.CAMERA;
        return ((DeviceActionsManager) cameraSession).requestPermission(source, true, callback, continuation);
    }
}
