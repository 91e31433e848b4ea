/*
 * Stores the channel, decoder, charset, session and flow that ApprovalsSheetComponents.a needs
 * after it suspends, so a text read can resume with the same resources.
 */
package app.coroutine;

import io.ktor.utils.io.g0_2;

import java.nio.charset.Charset;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadTextContinuation extends ContinuationImpl {

    public final ApprovalsSheetComponents owner;
    public int label;
    public g0_2 channel;
    public kotlinx.serialization.KSerializer decoder;
    public Charset charset;
    public TextSession session;
    public Flow flow;
    public Object buffer;

    public ReadTextContinuation(ApprovalsSheetComponents approvalsSheetComponents, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = approvalsSheetComponents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value delivered on resumption goes into buffer before a is re-entered. Because a is
        // called with null arguments, the state it needs is held in the fields here.
        this.buffer = obj;
        // The sign bit tells a that this object is its own resumed state.
        this.label |= Integer.MIN_VALUE;
        return ApprovalsSheetComponents.a(this.owner, null, null, null, null, this);
    }
}
