/*
 * Holds the suspended state of an InstallReferrerFetcher operation and, when resumed, passes
 * itself back to stop so it can go on from the saved label.
 */
package ru.telvolin.analytics.sdk2;

/**
 * continuation for [CommonInstallDataSourceImpl.getInstallationForMiui]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.install.CommonInstallDataSourceImpl", f = "CommonInstallDataSourceImpl.kt", l = 271, m = "getInstallationForMiui")
public final class GetInstallationForMiuiContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final InstallReferrerFetcher source;

    public GetInstallationForMiuiContinuation(InstallReferrerFetcher installReferrerFetcher, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.source = installReferrerFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume; the lower bits keep the step, so label 1 becomes
        // -2147483647 and still reads as step 1.
        this.label |= Integer.MIN_VALUE;
        return this.source.stop(this);
    }
}
