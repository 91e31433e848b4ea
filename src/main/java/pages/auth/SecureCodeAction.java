package pages.auth;

import dj.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import qm.TextUtils2;

import sj.Action;

import viewmodels.auth.SecureCodeViewModel;
import viewmodels.base.BaseViewModel;

/**
 * Click handler for the secure code screen. Action 0 launches the alert coroutine; any other value
 * edits the entered code.
 */
public final class SecureCodeAction implements Action {

    public final int action;
    public final SecureCodeViewModel viewModel;

    public SecureCodeAction(SecureCodeViewModel secureCodeViewModel, int action) {
        this.action = action;
        this.viewModel = secureCodeViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                SecureCodeViewModel secureCodeViewModel = this.viewModel;
                // The IO launch returns at once, so the handler always yields Unit without
                // waiting.
                BaseViewModel.launchIo(secureCodeViewModel, new app.securecode.SecureCodeAlertCoroutine(secureCodeViewModel, null, 3));
                return unit;
            default:
                SecureCodeViewModel secureCodeViewModel2 = this.viewModel;
                // An empty code cannot be shortened, so the alert coroutine runs instead of
                // editing the value.
                if (((CharSequence) secureCodeViewModel2.code.getValue()).length() == 0) {
                    BaseViewModel.launchIo(secureCodeViewModel2, new app.securecode.SecureCodeAlertCoroutine(secureCodeViewModel2, null, 4));
                } else {
                    MutableStateFlow mutableStateFlow = secureCodeViewModel2.code;
                    mutableStateFlow.setValue(TextUtils2.dropLastChar((String) mutableStateFlow.getValue()));
                }
                return unit;
        }
    }
}
