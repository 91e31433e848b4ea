/*
 * Zero-argument action on a PrintPhoneViewModel: kind 0 starts PrintDelayCoroutine variant 1
 * through launchOn with NonCancellable, and any other kind starts variant 2 through
 * BaseViewModel.launchIo.
 */
package pages.print;

import dj.c0_2;

import kotlinx.coroutines.NonCancellable;

import print.PrintDelayCoroutine;

import viewmodels.base.BaseViewModel;
import viewmodels.print.PrintPhoneViewModel;

public final class PrintPhoneAction implements sj.a_2 {
    public final int kind;
    public final PrintPhoneViewModel viewModel;

    public PrintPhoneAction(PrintPhoneViewModel printPhoneViewModel, int i) {
        this.kind = i;
        this.viewModel = printPhoneViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PrintPhoneViewModel printPhoneViewModel = this.viewModel;
                printPhoneViewModel.launchOn(NonCancellable.INSTANCE, new PrintDelayCoroutine(printPhoneViewModel, null, 1));
                break;
            // PhoneScreenLambda builds this action with kind 1, so the action it remembers takes
            // this branch.
            default:
                PrintPhoneViewModel printPhoneViewModel3 = this.viewModel;
                BaseViewModel.launchIo(printPhoneViewModel3, new PrintDelayCoroutine(printPhoneViewModel3, null, 2));
                break;
        }
        return c0_2.a;
    }
}
