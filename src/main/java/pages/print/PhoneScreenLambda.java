/*
 * Holds two composable bodies of the phone print screen behind one two-argument invoke. Kind 0
 * lays out a padded ScreenRoundedColumn whose content is a remembered PrintPhoneLambda of kind 1.
 * Any other kind draws a PrintButton wired to a remembered PrintPhoneAction of kind 1. Both bodies
 * use the captured view model and share the same skip check and paired trace calls.
 */
package pages.print;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import controls.screen.ScreenRoundedColumnKt;

import dj.c0_2;

import viewmodels.print.PrintPhoneViewModel;

public final class PhoneScreenLambda implements sj.n_2 {
    public final int kind;
    public final PrintPhoneViewModel viewModel;

    public PhoneScreenLambda(PrintPhoneViewModel printPhoneViewModel, int i) {
        this.kind = i;
        this.viewModel = printPhoneViewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object obj;
        switch (this.kind) {
            case 0:
                obj = _invoke((Composer) p0, ((Integer) p1).intValue());
                break;
            default:
                // The Composer and int arguments pick the private overload rather than recursing
                // into this method, because the unboxed int matches it more closely.
                obj = invoke((Composer) p0, ((Integer) p1).intValue());
                break;
        }
        return obj;
    }

    private Object _invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2, for example changed 6, the first argument
        // passed to shouldExecute is false.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(703280024, changed, -1, "pages.print.PrintPhoneScreen.<anonymous>.<anonymous> (PrintPhoneScreen.kt:31)");
            }
            // Applies 20 dp horizontal and 10 dp vertical padding.
            Modifier modifier = PaddingKt.padding_VpY3zN4(
                Modifier.Companion,
                Dp.constructor_impl(20),
                Dp.constructor_impl(10)
            );

            // The content lambda is remembered under a fixed key, so the same PrintPhoneLambda
            // instance is reused across recompositions.
            ScreenRoundedColumnKt.ScreenRoundedColumn(
                modifier,
                null,
                null,
                0L,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    710545916,
                    true,
                    new PrintPhoneLambda(this.viewModel, 1),
                    composer,
                    54
                ),
                composer,
                196614,
                30
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves the composer past this group without running its children.
            composer.skipToGroupEnd();
        }
        return c0_2.a;
    }

    private Object invoke(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1336913452, changed, -1, "pages.print.PrintPhoneScreen.<anonymous>.<anonymous>.<anonymous> (PrintPhoneScreen.kt:49)");
            }
            PrintPhoneViewModel model = this.viewModel;

            // Reuses the remembered click action unless the view model changed.
            boolean modelChanged = composer.changed(model);
            Object remembered = composer.rememberedValue();
            // composer.changed runs on every pass, ahead of the || test, so the slots are read in
            // the same order each time; the empty sentinel marks the first composition.
            if (modelChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new PrintPhoneAction(model, 1);
                composer.updateRememberedValue(remembered);
            }

            PrintComputerScreenKt.PrintButton(null, (sj.a_2) remembered, false, 0, composer, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return c0_2.a;
    }
}
