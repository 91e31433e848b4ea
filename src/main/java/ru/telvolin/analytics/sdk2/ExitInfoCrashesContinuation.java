/*
 * Keeps the suspended state of ExitInfoRepositoryImpl.execute, which the annotation records as
 * getExitInfoCrashes. The ScreenData and AppData already read, two collections, an iterator and a
 * long are kept here, so the method can resume with them after each suspension.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Collection;
import java.util.Iterator;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.errors.source.exitinfo.ExitInfoRepositoryImpl",
        f = "ExitInfoRepositoryImpl.kt",
        l = {80, 81, 84},
        m = "getExitInfoCrashes"
)
public final class ExitInfoCrashesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Collection L$3;
    public Collection L$5;
    public Iterator L$4;
    public ScreenData L$1;
    public AppData L$2;
    public long J$0;
    // L$0 is the repository saved by the running call, while owner is the one re-entered on
    // resume.
    public ExitInfoRepositoryImpl L$0;
    public final ExitInfoRepositoryImpl owner;

    public ExitInfoCrashesContinuation(ExitInfoRepositoryImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.owner.execute(this);
    }
}
