package ru.telvolin.analytics.sdk2;

import java.util.Iterator;

/**
 * Saved state of the static decrementRemovedCount. Keeps the writer, the iterator and the current
 * entity, so the loop resumes at the same element.
 */
@jj.e_2(
        c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEventDao$DefaultImpls",
        f = "SessionWithRemovedEventDao.kt",
        l = {98, 102, 104},
        m = "decrementRemovedCount"
)
public final class DecrementRemovedCountContinuation3 extends jj.c_2 {
    public Object result;
    public BatchWriter L$0;
    public int label;
    public Iterator L$1;
    public SessionWithRemovedEventEntity L$2;

    public DecrementRemovedCountContinuation3(jj.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the null arguments below are placeholders.
        this.label |= -2147483648;
        return BatchWriter.DefaultImpls.decrementRemovedCount(null, null, this);
    }
}
