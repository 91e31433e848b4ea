/*
 * Declares the callbacks of a camera session: per-request handling that returns a boolean,
 * readiness, configuration, and flash and torch switches.
 */
package app.camera2;

import q0.b2_2;
import q0.f2_2;
import q0.x0_2;

public interface CameraSessionCallbacks {
    boolean onCaptureRequest(x0_2 captureRequest, f2_2 captureResult);

    void onReady();

    void onSessionConfigured(b2_2 sessionConfiguration);

    void setFlashEnabled(boolean z);

    void setTorchEnabled(boolean z);
}
