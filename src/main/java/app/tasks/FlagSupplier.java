/*
 * Function0 that computes a Boolean about a BackgroundType on every call, with nothing cached.
 * Count 0 asks ErrorDetails.U about the whole source; any other count passes only source.b, its
 * CameraInfoImpl, to the static DeviceChecks.c.
 */
package app.tasks;

import d0.CameraInfoImpl;
import d0.DeviceChecks;
import om.ErrorDetails;
import kotlin.jvm.functions.Function0;

public final class FlagSupplier implements Function0 {
    public final int count;
    public final BackgroundType source;

    public FlagSupplier(BackgroundType backgroundType, int count) {
        this.count = count;
        this.source = backgroundType;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (this.count) {
            case 0:
                result = ErrorDetails.U(this.source);
                return Boolean.valueOf(result);
            default:
                DeviceChecks deviceChecks = CameraInfoImpl.I;
                BackgroundType backgroundType = this.source;
                CameraInfoImpl cameraInfoImpl = backgroundType.b;
                // getClass on the companion throws NullPointerException if CameraInfoImpl.I is
                // null, before c runs.
                deviceChecks.getClass();
                result = DeviceChecks.c(cameraInfoImpl);
                return Boolean.valueOf(result);
        }
    }
}
