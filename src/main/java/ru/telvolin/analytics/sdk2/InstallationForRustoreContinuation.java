/*
 * Keeps the suspended state of InstallReferrerFetcher.getInstallationForRustore, and re-enters
 * that method through dataSource when resumed.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.autodata.install.CommonInstallDataSourceImpl",
        f = "CommonInstallDataSourceImpl.kt",
        l = {82},
        m = "getInstallationForRustore"
)
public final class InstallationForRustoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // L$0 is the fetcher saved by the running call. It is separate from dataSource, which the
    // constructor fixes.
    public InstallReferrerFetcher L$0;
    public Object result;
    public int label;
    public final InstallReferrerFetcher dataSource;

    // The parameter is named source, but it fills the dataSource field.
    public InstallationForRustoreContinuation(InstallReferrerFetcher source, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.dataSource = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.dataSource.getInstallationForRustore(this);
    }
}
