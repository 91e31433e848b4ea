/*
 * Holds the suspended state of an InstallReferrerFetcher operation and, when resumed, passes
 * itself back to start so it can go on from the saved label.
 */
package ru.telvolin.analytics.sdk2;

/**
 * continuation for [CommonInstallDataSourceImpl.getInstallationForGalaxy]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.install.CommonInstallDataSourceImpl", f = "CommonInstallDataSourceImpl.kt", l = 271, m = "getInstallationForGalaxy")
public final class GetInstallationForGalaxyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final InstallReferrerFetcher source;

    public GetInstallationForGalaxyContinuation(InstallReferrerFetcher installReferrerFetcherImpl, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.source = installReferrerFetcherImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing in the sign bit keeps the step number intact: label 2 becomes -2147483646, still
        // 2 in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.source.start(this);
    }
}
