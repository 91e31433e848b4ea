/*
 * Wraps an Android capture callback in a q_2 subclass, so the callback can be passed wherever a
 * q_2 is expected.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;

import q0.q_2;

public final class CameraCaptureCallbackAdapter extends q_2 {
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CameraCaptureCallbackAdapter(CameraCaptureSession.CaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }
}
