/*
 * Frame for ServiceDeskRepository.submitForm that holds a Form, a path, three boolean flags and a
 * FormSubmitResponse between suspensions.
 */
package app.ui;

import form.Form;
import form.FormSubmitResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenContinuation extends ContinuationImpl {
    public final ServiceDeskRepository owner;
    public int resumeLabel;
    public java.lang.Object result;
    public Form config;
    public java.lang.String path;
    public boolean secure;
    public boolean readOnly;
    public boolean force;
    public FormSubmitResponse session;

    public OpenContinuation(ServiceDeskRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        // Re-enters submitForm with null, null, null, false and this frame. The booleans saved
        // above sit in this frame's fields, apart from that false argument.
        return this.owner.submitForm(null, null, null, false, this);
    }
}
