/*
 * Contract for an open camera session. It can be closed, asked whether it can reprocess, and asked
 * for its input surface and its CaptureSession. It accepts single, burst and repeating capture
 * requests, and in-flight captures can be aborted.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.List;

import core.CameraWrapper;

public interface CameraDeviceSession
extends CameraWrapper,
AutoCloseable {
    public boolean isClosed();

    public boolean isReprocessable();

    public Surface getInputSurface();

    public CaptureSession getCaptureSession();

    /**
     * Each submit method takes a FormCaption callback, returns an Integer and may throw
     * CameraAccessException.
     */
    public Integer capture(CaptureRequest request, FormCaption callback) throws CameraAccessException;

    public Integer captureBurst(List requests, FormCaption callback) throws CameraAccessException;

    public Integer setRepeatingBurst(List requests, FormCaption callback) throws CameraAccessException;

    public Integer setRepeating(CaptureRequest request, FormCaption callback) throws CameraAccessException;

    public boolean abortCaptures(List requests);
}
