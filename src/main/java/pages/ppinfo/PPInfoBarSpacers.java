/*
 * Draws a spacer of height Dimens.barSpacing inside its own restart group and skips that work when
 * the composer reports the group may be skipped.
 */
package pages.ppinfo;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import controls.screen.Dimens;

import pages.forms.items.SwitchComposableLambda;

public abstract class PPInfoBarSpacers {
    public static void BottomBarSpacer(Composer composer, int i) {
        Composer restartGroup = composer.startRestartGroup(-2142015338);
        // i != 0 and the lowest bit of i decide whether the body runs. With i equal to 0 the
        // composer may skip the spacer and call skipToGroupEnd.
        if (restartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2142015338, i, -1, "pages.ppinfo.BottomBarSpacer (PPInfoBarSpacers.kt:9)");
            }
            // 6 is the changed mask handed to Spacer for its arguments.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dimens.barSpacing), restartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        // endRestartGroup gives null when this group cannot be restarted. Otherwise the scope is
        // given a block built from the same i so the group can run again.
        final ScopeUpdateScope updateScope = restartGroup.endRestartGroup();
        if (updateScope != null) {
            SwitchComposableLambda block = new SwitchComposableLambda(i, 11);
            updateScope.updateScope(block);
        }
    }
}
