/*
 * Keeps the suspended state of RemoteConfigRepositoryImpl.fetchAndSaveConfig, including the
 * RemoteConfigRequest and two strings. It resumes through the static entry, which takes the
 * repository as its first argument.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.remoteconfig.repository.RemoteConfigRepositoryImpl",
        f = "RemoteConfigRepositoryImpl.kt",
        l = {179, 190, 187, 192},
        m = "fetchAndSaveConfig"
)
public final class FetchAndSaveConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public RemoteConfigRequest L$1;
    public int label;
    public String L$2;
    public String L$3;
    public RemoteConfigRepositoryImpl L$0;
    public final RemoteConfigRepositoryImpl owner;

    public FetchAndSaveConfigContinuation(RemoteConfigRepositoryImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        // The static form receives the repository explicitly, so the owner field is what ties this
        // continuation to its repository.
        return RemoteConfigRepositoryImpl.fetchAndSaveConfig(this.owner, this);
    }
}
