/*
 * Zero-argument action bound to a SecureCodeViewModel, where the action number picks one of two
 * behaviours. Action 0 always launches alert coroutine 3 through launchIo. Any other action
 * removes the last character of the entered code.
 */
package pages.auth;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import viewmodels.auth.SecureCodeViewModel;

public final class SecureCodeAction implements Function0<Object> {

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
                secureCodeViewModel.launchIo(new app.securecode.SecureCodeAlertCoroutine(secureCodeViewModel, 3));
                return unit;
            default:
                SecureCodeViewModel secureCodeViewModel2 = this.viewModel;
                // An empty code has nothing to remove, so alert coroutine 4 is launched instead.
                // Otherwise exactly one character is dropped, so "1234" becomes "123".
                if (((CharSequence) secureCodeViewModel2.getCode().getValue()).length() == 0) {
                    secureCodeViewModel2.launchIo(new app.securecode.SecureCodeAlertCoroutine(secureCodeViewModel2, 4));
                } else {
                    MutableStateFlow<String> mutableStateFlow = secureCodeViewModel2.getCode();
                    mutableStateFlow.setValue(StringsKt.dropLast(mutableStateFlow.getValue(), 1));
                }
                return unit;
        }
    }
}
