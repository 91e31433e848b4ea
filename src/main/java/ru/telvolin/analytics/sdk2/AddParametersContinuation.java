/*
 * Holds the suspended state of MergedDataRepository.addParametersTo. When resumed, it stores the
 * outcome and calls that method again with itself as the continuation, so the method carries on
 * from the state saved in these fields.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.tracker.enricher.PreCacheEnricherImpl",
        f = "PreCacheEnricherImpl.kt",
        l = {149, 150, 151, 154, 154},
        m = "addParametersTo$analytics_googleRelease"
)
public final class AddParametersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public boolean Z$0;
    public int label;
    public Object result;
    public final MergedDataRepository enricher;

    public AddParametersContinuation(MergedDataRepository enricher, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.enricher = enricher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // -2147483648 is Integer.MIN_VALUE. OR-ing it sets the top bit and leaves the saved step
        // number in the lower bits unchanged.
        this.label |= -2147483648;
        return this.enricher.addParametersTo(null, false, false, this);
    }
}
