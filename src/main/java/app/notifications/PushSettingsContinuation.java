/*
 * Continuation record for PushNotificationsSettingsViewModel.fetchPage. Resuming stores the
 * incoming value in result and ORs Integer.MIN_VALUE into label. It then calls fetchPage again
 * with two null arguments and this object, passing its return value straight back.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.pushNotifications.PushNotificationsSettingsViewModel;

public final class PushSettingsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Settings view model captured at construction; it is the only target this record re-enters.
     */
    public final PushNotificationsSettingsViewModel viewModel;

    public PushSettingsContinuation(
            PushNotificationsSettingsViewModel pushNotificationsSettingsViewModel,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = pushNotificationsSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
