/*
 * Frame for AccountRepository.collectResults that holds an ArrayList of items between suspensions.
 * invokeSuspend re-enters collectResults through its access$ bridge, passing two nulls and this
 * frame.
 */
package app.ui;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public ArrayList items;
    public final AccountRepository owner;
    public int resumeLabel;
    public java.lang.Object result;

    public CollectContinuation(AccountRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the label as a resume while the low bits still hold the step.
        this.resumeLabel |= Integer.MIN_VALUE;
        return AccountRepository.access$collectResults(this.owner, null, null, this);
    }
}
