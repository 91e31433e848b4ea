package app.tasks;

import android.util.Log;

import app.util3.AppUtils;

import kotlin.Unit;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class SurfaceErrorHandler implements Function1 {
    public static final SurfaceErrorHandler INSTANCE = new SurfaceErrorHandler();

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // Null and CancellationException are never logged. Any other throwable is logged at ERROR
        // when CXCP allows it.
        if (th != null && (!(th instanceof CancellationException)) && AppUtils.isLoggable(Log.ERROR, "CXCP")) {
            Log.e("CXCP", "Surface setup error!", th);
        }
        return Unit.INSTANCE;
    }
}
