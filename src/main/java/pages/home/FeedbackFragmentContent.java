/*
 * Draws one of two composable bodies for a feedback fragment, chosen by the mode passed at
 * construction: mode 0 shows the feedback page, and any other mode shows the add-files bottom
 * sheet. Both bodies share the fragment and a dismiss counter state. Each body wraps that state in
 * an IntStateSetter that the composer remembers across recompositions, so the callback handed down
 * stays the same object.
 */
package pages.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;

import pages.bottomSheet.BottomSheetAddFilesScreen;
import pages.forms.items.DispatchLambda;
import viewmodels.base.FeedbackBottomSheetViewModel;

public final class FeedbackFragmentContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final FeedbackFragment fragment;
    /**
     * Integer state shared by both modes; each mode hands it to an IntStateSetter, mode 0 with
     * second argument 1 and the other mode with 0.
     */
    public final MutableIntState dismissCounter;

    public FeedbackFragmentContent(FeedbackFragment fragment, MutableIntState dismissCounter, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.dismissCounter = dismissCounter;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Runs the body unless the composer may skip. A changed value of 2 gives false
                // here, so the body then runs only if the composer is not skipping or bit 0 forces
                // execution.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1584571880, intValue, -1, "pages.home.FeedbackFragment.FragmentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedbackFragment.kt:39)");
                    }
                    FeedbackFragment feedbackFragment = this.fragment;
                    FeedbackBottomSheetViewModel viewModel = (FeedbackBottomSheetViewModel) feedbackFragment.getViewModel();
                    // The setter is created only on the first composition, while the slot is still
                    // empty, and is reused afterwards.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new IntStateSetter(this.dismissCounter, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    feedbackFragment.FeedbackPage(viewModel, (functions.NodeFactory) rememberedValue, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1758563577, intValue2, -1, "pages.home.FeedbackFragment.FragmentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedbackFragment.kt:44)");
                    }
                    FeedbackFragment feedbackFragment2 = this.fragment;
                    // The dispatch callback is rebuilt whenever the fragment instance changes, so
                    // it captures the current fragment; the setter below is built only once.
                    boolean changed = composer2.changed(feedbackFragment2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new DispatchLambda(feedbackFragment2, 10);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function1 valueCallback2 = (kotlin.jvm.functions.Function1) rememberedValue2;
                    // Remembered slots are read in a fixed order, callback first and then setter.
                    // This order must stay the same on every pass so that each read lands on its
                    // own slot.
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new IntStateSetter(this.dismissCounter, 0);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    BottomSheetAddFilesScreen.bottomSheetAddFiles(null, true, valueCallback2, (functions.NodeFactory) rememberedValue3, composer2, 3120, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
