/*
 * Zero-argument action that, for a PrintBottomSheetContent, runs CameraPresence.check and then
 * starts a PrintSelectionLoader on the sheet's view model through launchOn with NonCancellable.
 * Kind 0 uses loader variant 0 and any other kind uses variant 1.
 */
package pages.print;

import app.ui.CameraPresence;

import dj.c0_2;

import kotlinx.coroutines.NonCancellable;

import print.PrintSelectionLoader;

import viewmodels.print.PrintSelectionViewModel;

public final class PrintSelectionAction implements sj.a_2 {
    public final int kind;
    public final PrintBottomSheetContent holder;

    public PrintSelectionAction(PrintBottomSheetContent printBottomSheetContent, int i) {
        this.kind = i;
        this.holder = printBottomSheetContent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PrintBottomSheetContent printBottomSheetContent = this.holder;
                // The check runs before the view model is fetched, and the cast to
                // PrintSelectionViewModel throws ClassCastException if the sheet holds another
                // type.
                CameraPresence.check(printBottomSheetContent);
                PrintSelectionViewModel printSelectionViewModel = (PrintSelectionViewModel) printBottomSheetContent.getViewModel();
                printSelectionViewModel.launchOn(NonCancellable.INSTANCE, new PrintSelectionLoader(printSelectionViewModel, null, 0));
                break;
            default:
                PrintBottomSheetContent printBottomSheetContent2 = this.holder;
                CameraPresence.check(printBottomSheetContent2);
                PrintSelectionViewModel printSelectionViewModel3 = (PrintSelectionViewModel) printBottomSheetContent2.getViewModel();
                printSelectionViewModel3.launchOn(NonCancellable.INSTANCE, new PrintSelectionLoader(printSelectionViewModel3, null, 1));
                break;
        }
        return c0_2.a;
    }
}
