/*
 * Holds the suspended state of an ExitInfoRepositoryImpl conversion. On each resume it re-enters
 * toExitRecord, with null for its first three arguments and 0L for the long. The many typed fields
 * give that method room for the values it must keep across suspensions. This class sets only
 * result and label and reads none of the others.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.errors.source.exitinfo.ExitInfoRepositoryImpl", f = "ExitInfoRepositoryImpl.kt", l = {108, 118, 121, 122, 123, 124, 125, 127, 129, 130}, m = "toCachedCrashes")
public final class ToCachedCrashesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String base;
    public Object completedAt;
    public int label;
    public ExitInfoRepositoryImpl this_;
    public long installationId;
    public int importance;
    public Object input;
    public String packageName;
    public Object processName;
    public Long pid;
    public Object rss;
    public Object status;
    public String type;
    public String platform;
    public Boolean unused;
    public String brand;
    public String version;
    public String manufacturer;
    public Object result;
    public String deviceType;
    public String reason;
    // The receiver fixed at construction; every resume calls toExitRecord on it.
    public final ExitInfoRepositoryImpl this_outer;
    public String trigger;
    public String cursor;
    public Object pss;
    public Object tag;
    public String sessionId;
    public String name;
    public String value;
    public String key;
    public String description;
    public Boolean flag;
    public String locale;

    public ToCachedCrashesContinuation(ExitInfoRepositoryImpl exitInfoRepositoryImpl, kotlin.coroutines.Continuation c) {
        super(c);
        this_outer = exitInfoRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, not a new call.
        this.label |= Integer.MIN_VALUE;
        // The arguments are placeholders, since on resume this continuation alone carries the
        // call's state.
        return this_outer.toExitRecord(null, null, null, 0L, this);
    }

}
