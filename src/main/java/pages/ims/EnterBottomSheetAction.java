/*
 * A no-argument action bound to an ImsEnterBottomSheet. When invoked, it checks camera presence on
 * the current activity, then starts an asynchronous task on the sheet's view model. The two
 * variants differ only in the integer passed to EnterBottomSheetLambda: 0 for variant 0 and 1 for
 * every other variant.
 */
package pages.ims;

import activities.MainActivity;

import app.ims.models.EnterBottomSheetLambda;

import app.ui.AppContext;

import device.CameraPresence;

import dj.c0_2;

import sj.a_2;

import viewmodels.base.BaseViewModel;
import viewmodels.ims.ImsEnterBottomSheetViewModel;

public final class EnterBottomSheetAction implements a_2 {
    public final int variant;
    public final ImsEnterBottomSheet sheet;

    public EnterBottomSheetAction(ImsEnterBottomSheet imsEnterBottomSheet, int i) {
        this.variant = i;
        this.sheet = imsEnterBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The activity is read from a static field on each call and may be null. In that
                // case the camera step is skipped, but the task still starts.
                MainActivity mainActivity = AppContext.activity;
                if (mainActivity != null) {
                    CameraPresence.ensureAvailable(mainActivity);
                }
                // The view model is cast to ImsEnterBottomSheetViewModel, so a sheet that holds a
                // different view model type throws ClassCastException here.
                ImsEnterBottomSheetViewModel imsEnterBottomSheetViewModel = (ImsEnterBottomSheetViewModel) this.sheet.getViewModel();
                BaseViewModel.performAsync(imsEnterBottomSheetViewModel, new EnterBottomSheetLambda(imsEnterBottomSheetViewModel, null, 0));
                return c0_2.a;
            // Every variant other than 0 lands here, not only 1.
            default:
                MainActivity mainActivity2 = AppContext.activity;
                if (mainActivity2 != null) {
                    CameraPresence.ensureAvailable(mainActivity2);
                }
                ImsEnterBottomSheetViewModel imsEnterBottomSheetViewModel2 = (ImsEnterBottomSheetViewModel) this.sheet.getViewModel();
                BaseViewModel.performAsync(imsEnterBottomSheetViewModel2, new EnterBottomSheetLambda(imsEnterBottomSheetViewModel2, null, 1));
                return c0_2.a;
        }
    }
}
