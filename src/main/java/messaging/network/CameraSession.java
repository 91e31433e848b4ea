/*
 * Requests camera access through DeviceActionsManager.requestPermission, always with
 * AppGrant.CAMERA and the flag set to true.
 */
package messaging.network;

import app.ui.DeviceActionsManager;
import grant.AppGrant;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface CameraSession {
    static Object requestCamera(CameraSession cameraSession, Function1 callback, SuspendLambda continuation) {
        AppGrant source = AppGrant.CAMERA;
        return ((DeviceActionsManager) cameraSession).requestPermission(source, true, callback, continuation);
    }
}
