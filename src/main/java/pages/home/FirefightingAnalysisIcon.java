/*
 * Renders the leading icon for one analysis disclosure as a composable content lambda that
 * receives the target state on each call. The state picks one of two branches, each in its own
 * replace group. The tab id and tint captured at construction feed the test tags and the spark
 * icon's colour.
 */
package pages.home;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.compose.ext.ModifierExtensions;

import ru.telvolin.app.R;

/**
 * Leading icon of the analysis disclosure: a chevron when the target state is true, a spark otherwise.
 * Test tags: `firefighting-analysis-spark-<tabId>` / `-chevron-<tabId>`.
 */
public final class FirefightingAnalysisIcon implements functions.ComposableFunction3 {
    public final boolean expanded;
    public final String tabId;
    public final long iconTint;

    public FirefightingAnalysisIcon(boolean expanded, String tabId, long iconTint) {
        this.expanded = expanded;
        this.tabId = tabId;
        this.iconTint = iconTint;
    }

    @Override
    public final Object invoke(Object targetState, Object composer, Object changed) {
        boolean expanded = ((Boolean) targetState).booleanValue();
        Composer composer2 = (Composer) composer;
        int n = ((Integer) changed).intValue();
        // When the caller supplied no change bits for the state, they are computed here: 4 if the
        // value differs from the last composition, 2 if it is the same.
        if ((n & 6) == 0) {
            n |= (composer2.changed(expanded) ? 4 : 2);
        }
        // Skipping is allowed only when the flags masked by 0x13 equal 18. For example, n = 18 may
        // skip, while n = 20 masks to 16 and runs.
        if (composer2.shouldExecute((n & 0x13) != 18, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1404754677, n, -1, "pages.home.FirefightingAnalysisDisclosure.<anonymous>.<anonymous>.<anonymous> (HomeScreen.Firefighting.kt:1037)");
            }
            String tabId = this.tabId;
            if (expanded) {
                composer2.startReplaceGroup(1114801737);
                Modifier testTag = ModifierExtensions.testTag((Modifier) Modifier.Companion, "firefighting-analysis-chevron-" + tabId);
                // The chevron receives the captured field, not the target state that chose this
                // branch.
                FirefightingScreens.disclosureChevron(this.expanded, testTag, 0L, composer2, 0, 4);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(1115038949);
                // Spark icon drawn at 24 dp and tinted with the captured colour.
                IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_spark_size_24_style_outline, composer2, 0), null, SizeKt.size_3ABfNKs(ModifierExtensions.testTag((Modifier) Modifier.Companion, "firefighting-analysis-spark-" + tabId), Dp.constructor_impl(24)), this.iconTint, composer2, 48, 0);
                composer2.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
