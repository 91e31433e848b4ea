/*
 * Builds the add-files bottom sheet's composable content in two nested layers held by one class.
 * An instance with classId 0 draws ThemeKt.DesignSystem and hands it a fresh instance with classId
 * 1. That inner instance reads the callback from the shared host fragment and draws
 * BottomSheetAddFilesScreen.bottomSheetAddFiles. Each layer skips its body when the composer
 * allows it, and it brackets its work with trace events only while tracing is on.
 */
package pages.bottomSheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calendar2.ActionDispatcher;
import app.tasks2.ThemeKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetAddFilesContent implements Function2 {
    /**
     * Selects the body in invoke: 0 draws the theme wrapper, and any other value draws the sheet
     * itself.
     */
    public final int classId;
    /**
     * Host fragment shared by both layers; the inner layer reads data.callback from it and keys
     * its remembered click handler on it.
     */
    public final BottomSheetFormHostFragment state;

    public BottomSheetAddFilesContent(BottomSheetFormHostFragment state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // When the low two bits of the mask equal 2, the first argument is false and the
                // composer may skip; e.g. intValue 2 gives 2 & 3 = 2 and can skip, while intValue
                // 3 gives 3 and the body runs.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1829301022, intValue, -1, "pages.bottomSheet.BottomSheetAddFilesFragment.onCreateView.<anonymous>.<anonymous> (BottomSheetAddFilesFragment.kt:46)");
                    }
                    // The key given to rememberComposableLambda is the same number the inner layer
                    // uses for its trace event, and the inner instance shares this.state.
                    ThemeKt.DesignSystem(null, ComposableLambdaKt.rememberComposableLambda(-1785615515, true, new BottomSheetAddFilesContent(this.state, 1), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1785615515, intValue, -1, "pages.bottomSheet.BottomSheetAddFilesFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (BottomSheetAddFilesFragment.kt:47)");
                    }
                    BottomSheetFormHostFragment bottomSheetFormHostFragment = this.state;
                    // Read on every run of the body, so a callback replaced in the fragment's data
                    // is picked up on the next recomposition.
                    Function1 callback = bottomSheetFormHostFragment.data.callback;
                    boolean changed = composer.changed(bottomSheetFormHostFragment);
                    Object onClick = composer.rememberedValue();
                    // A new ActionDispatcher is built only when nothing is stored yet or the
                    // fragment instance differs; otherwise the stored handler is reused, so
                    // bottomSheetAddFiles receives the same onClick object across recompositions.
                    if (changed || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ActionDispatcher(bottomSheetFormHostFragment, 18);
                        composer.updateRememberedValue(onClick);
                    }
                    BottomSheetAddFilesScreen.bottomSheetAddFiles(null, false, callback, (Function0) onClick, composer, 0, 3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
