/*
 * Carries the suspended state of EcommerceEventDao.Defaults.deleteOversizedEvents. The dao and a
 * map of sizes stay here while the routine waits, and invokeSuspend sends control back into that
 * routine with this frame.
 */
package ru.telvolin.analytics.sdk2;

import java.util.LinkedHashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.database.dao.EcommerceEventDao$DefaultImpls", f = "EcommerceEventDao.kt", l = {165,
        170}, m = "deleteOversizedEvents")
public final class DeleteOversizedEventsContinuation2 extends ContinuationImpl {
    public Object dao;
    public LinkedHashMap sizes;
    public Object result;
    public int result0;

    public DeleteOversizedEventsContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of the label tells the routine this is a resume and not a fresh
        // call, so it continues from its saved step.
        this.result0 |= Integer.MIN_VALUE;
        return EcommerceEventDao.Defaults.deleteOversizedEvents(null, this);
    }
}
