/*
 * Continuation record for PushNotificationsViewModel.syncSelectedIndex. On resumption it saves the
 * incoming value in result and re-enters syncSelectedIndex with a null first argument and itself.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.pushNotifications.PushNotificationsViewModel;

public final class PushTokenContinuation extends ContinuationImpl {
    public int label;
    public String token;
    public Object result;
    public final PushNotificationsViewModel viewModel;

    public PushTokenContinuation(PushNotificationsViewModel pushNotificationsViewModel,
                                 ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = pushNotificationsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, marking a resumption.
        this.label |= Integer.MIN_VALUE;
        // Hands back exactly what syncSelectedIndex produces, so the caller sees either its value
        // or its suspension.
        return this.viewModel.syncSelectedIndex(null, this);
    }
}
