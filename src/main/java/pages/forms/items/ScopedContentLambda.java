/*
 * Wraps a three-argument composable content block and calls it with a value drawn from, or tied
 * to, a shared MutableState; $r8$classId picks one of three behaviours. Each branch first asks the
 * Composer whether it may skip. If so the group is skipped; otherwise the content runs between
 * optional trace markers. Branch 0 passes the state's value as a FormEntityAttributeGroupModel and
 * branch 2 as a Dp. Branch 1 instead passes a Modifier whose global-position callback is built
 * from the screen density and the state.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.forms.FormEntityAttributeGroupModel;

import core.Unit;

import functions.ComposableFunction3;
import functions.SuspendFunction2;
import functions.ValueCallback2;

public final class ScopedContentLambda implements SuspendFunction2 {
    /**
     * Called by every branch. Branch 1 checks it for null; the other branches call it without a
     * check.
     */
    public final ComposableFunction3 $content;
    /**
     * Shared state whose value type depends on the branch: branch 0 casts it to
     * FormEntityAttributeGroupModel, branch 2 to Dp, and branch 1 only hands it to the position
     * callback.
     */
    public final MutableState $topContentSize;
    public final int $r8$classId;

    /**
     * Takes content, state, id, but the fields are written in the reverse order; the order of
     * writes has no effect, since all three are final.
     */
    public ScopedContentLambda(ComposableFunction3 content, MutableState topContentSize, int classId) {
        this.$r8$classId = classId;
        this.$topContentSize = topContentSize;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The first argument is false only when the low two bits of changedArg equal 2.
                // For 0, 1 or 3 the content runs; for 2 the composer decides whether it may skip.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace start and trace end are each guarded by the same in-progress check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-667700606, intValue, -1, "pages.forms.items.FormAttributeCellGroup.<anonymous>.<anonymous> (FormAttributeCellGroup.kt:94)");
                    }
                    FormEntityAttributeGroupModel formEntityAttributeGroupModel = (FormEntityAttributeGroupModel) this.$topContentSize.getValue();
                    // Content is called with changed flags of 0, leaving any comparison of its
                    // arguments to content.
                    Integer n = 0;
                    this.$content.invoke(formEntityAttributeGroupModel, composer, n);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps this group's previous output in place without running
                    // content.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(526027819, intValue2, -1, "controls.screen.ScreenScaffold.<anonymous>.<anonymous>.<anonymous> (ScreenScaffold.kt:69)");
                    }
                    ComposableFunction3 content = this.$content;
                    if (content == null) {
                        // Separate group keys for the null and non-null paths keep their slot
                        // contents apart. Switching between them replaces the group rather than
                        // reusing the other path's slots.
                        composer2.startReplaceGroup(-1440863812);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1440863811);
                        // Reading LocalDensity makes this scope depend on it, so a density change
                        // recomposes it.
                        Density density = (Density) composer2.consume(CompositionLocalsKt.getLocalDensity());
                        Modifier.Companion companion = Modifier.Companion;
                        boolean changed = composer2.changed(density);
                        Object rememberedValue = composer2.rememberedValue();
                        // The callback is rebuilt on first composition, while the remembered slot
                        // is still Empty, or when density changed. Otherwise the remembered
                        // instance is reused, so onGloballyPositioned gets the same object across
                        // recompositions.
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            // The callback object takes the density and the shared state along
                            // with the constant 6.
                            rememberedValue = new androidx.compose.foundation.text.selection.y_2(density, this.$topContentSize, 6);
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        // Content receives a Modifier rather than a model or Dp:
                        // Modifier.Companion with onGloballyPositioned using the remembered
                        // callback, plus changed flags of 0.
                        content.invoke(OnGloballyPositionedModifierKt.onGloballyPositioned(companion, (ValueCallback2) rememberedValue), composer2, 0);
                        composer2.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The default covers id 2 and any other value outside 0 and 1.
            default:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1660552837, intValue3, -1, "pages.bottomSheet.BottomSheetScrollableContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomSheetScrollableContent.kt:133)");
                    }
                    // Unboxes the stored Dp and boxes the float again, giving content a Dp equal
                    // to the state's value at this composition.
                    Dp dp = Dp.box_impl(((Dp) this.$topContentSize.getValue()).unbox_impl());
                    Integer n = 0;
                    this.$content.invoke(dp, composer3, n);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
