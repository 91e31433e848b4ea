/*
 * Contract for a camera capture session with a string id. It builds CaptureRequest builders from a
 * template or from an earlier TotalCaptureResult, sets surfaces, config and template, and starts
 * single, repeating, burst or reprocess captures. Each capture-starting method and both setters
 * that take arguments report a boolean result. abort and release return nothing.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

import core.CameraWrapper;

public interface CaptureSession
extends CameraWrapper {
    public String getId();

    /**
     * Both builder methods may throw CameraAccessException, as may setConfig.
     */
    public CaptureRequest.Builder createRequest(int template) throws CameraAccessException;

    public CaptureRequest.Builder createRequestBuilder(TotalCaptureResult result) throws CameraAccessException;

    public boolean setSurfaces(ArrayList surfaces, SessionStateCallback callback);

    public boolean setConfig(DashboardRepository config) throws CameraAccessException;

    public void setTemplate(int template);

    public boolean submit(SessionRequest request);

    public boolean capture(InputConfigData inputConfig, ArrayList surfaces, SessionStateCallback callback);

    public boolean startRepeating(ArrayList surfaces, SessionStateCallback callback);

    public boolean startBurst(List requests, SessionStateCallback callback);

    public boolean reprocess(InputConfiguration inputConfiguration, ArrayList surfaces, SessionStateCallback callback);

    public void abort();

    public void release();
}
