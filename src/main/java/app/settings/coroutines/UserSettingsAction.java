/*
 * No-argument action bound to a UserSettingsViewModel and chosen by kind. Kinds 0 to 3 launch an
 * IO job that runs UserSettingsAction2 with code kind + 1. Kind 4 sends feedback directly. Every
 * other kind launches code 5.
 */
package app.settings.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewmodels.base.BaseViewModel;
import viewmodels.base.BaseViewModelWithFeedback;
import viewmodels.userSettings.UserSettingsViewModel;

public final class UserSettingsAction implements Function0 {
    public final int kind;
    public final UserSettingsViewModel viewModel;

    public UserSettingsAction(UserSettingsViewModel userSettingsViewModel, int i) {
        this.kind = i;
        this.viewModel = userSettingsViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        UserSettingsViewModel userSettingsViewModel = this.viewModel;
        // Worked mapping: kind 2 launches code 3, and kind 7 falls to the default branch and
        // launches code 5. Codes 1 to 5 appear exactly once across the branches.
        switch (i) {
            case 0:
                int i2 = UserSettingsViewModel.stabilityVersion;
                BaseViewModel.launchIo$default(userSettingsViewModel, new UserSettingsAction2(userSettingsViewModel, 1));
                return unit;
            case 1:
                int i3 = UserSettingsViewModel.stabilityVersion;
                BaseViewModel.launchIo$default(userSettingsViewModel, new UserSettingsAction2(userSettingsViewModel, 2));
                return unit;
            case 2:
                int i4 = UserSettingsViewModel.stabilityVersion;
                BaseViewModel.launchIo$default(userSettingsViewModel, new UserSettingsAction2(userSettingsViewModel, 3));
                return unit;
            case 3:
                int i5 = UserSettingsViewModel.stabilityVersion;
                BaseViewModel.launchIo$default(userSettingsViewModel, new UserSettingsAction2(userSettingsViewModel, 4));
                return unit;
            case 4:
                int i6 = UserSettingsViewModel.stabilityVersion;
                // This is the only branch that calls sendFeedback directly instead of wrapping its
                // work in launchIo$default.
                BaseViewModelWithFeedback.sendFeedback(userSettingsViewModel);
                return unit;
            default:
                int i7 = UserSettingsViewModel.stabilityVersion;
                BaseViewModel.launchIo$default(userSettingsViewModel, new UserSettingsAction2(userSettingsViewModel, 5));
                return unit;
        }
    }
}
