/*
 * A two-argument suspend lambda that flips one push-notification setting. create copies the
 * captured view model, section index, item index and current flag into a fresh instance bound to
 * the given continuation. invoke builds that instance and runs its body once. The body hands the
 * view model's updateState an AboutAppLoadBlock carrying the inverted flag.
 */
package app.notifications;

import analysis.ErrorResult;

import app.reflect.calls.SupportUtils;

import stdlib.Unit;

import intrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import kotlin.coroutines.Continuation;

import functions.Function2;

import viewmodels.pushNotifications.PushNotificationsSettingsViewModel;

public final class PushSettingsUpdateAction extends SuspendLambda implements Function2 {
    public final PushNotificationsSettingsViewModel viewModel;
    public final int sectionIndex;
    public final int itemIndex;
    public final boolean enabled;

    public PushSettingsUpdateAction(PushNotificationsSettingsViewModel
                                            pushNotificationsSettingsViewModel,
                                    int i, int i2, boolean z, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pushNotificationsSettingsViewModel;
        this.sectionIndex = i;
        this.itemIndex = i2;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PushSettingsUpdateAction(
                this.viewModel, this.sectionIndex, this.itemIndex, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PushSettingsUpdateAction action =
                (PushSettingsUpdateAction) create((ErrorResult) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs right here, and invoke reports Unit whatever that body returns.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checked before any state change, so if it throws, updateState is never reached.
        SupportUtils.throwIfFailure(obj);
        // Toggles the setting to the opposite of its current state.
        boolean z = !this.enabled;
        int version = PushNotificationsSettingsViewModel.stabilityVersion;
        // updateState receives null as its first argument. The new flag travels inside
        // AboutAppLoadBlock with the view model and both indices; for example, a lambda built with
        // enabled true passes false, and one built with false passes true.
        this.viewModel.updateState(null, new AboutAppLoadBlock(
                this.viewModel, this.sectionIndex, this.itemIndex, z));
        return Unit.INSTANCE;
    }
}
