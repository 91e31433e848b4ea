/*
 * Continuation record for PushNotificationsViewModel.fetchAll. Resuming saves the incoming value
 * in result and sets the sign bit of label. It then calls fetchAll again with a null first
 * argument and this object, returning whatever fetchAll returns.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.pushNotifications.PushNotificationsViewModel;

public final class PushLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushNotificationsViewModel viewModel;

    public PushLoadContinuation(PushNotificationsViewModel pushNotificationsViewModel,
                                ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = pushNotificationsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchAll(null, this);
    }
}
