/*
 * Composable that draws a loading placeholder for search results: a light shimmer block, then
 * three user-row shimmers, each padded by the screen's horizontal and vertical padding. It follows
 * the restart-group pattern: it skips when inputs are unchanged and registers a restart lambda
 * when the group ends.
 */
package pages.home;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.ui.shimmer.ShimmerColors;

import controls.mts.user.UserViewShimmer;

import controls.screen.Dimens;

import pages.forms.items.SwitchComposableLambda;

public abstract class SearchResultsShimmerKt {
    public static final void SearchResultsWidgetShimmer(Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(507534059);
        // A nonzero changed means the caller reported a change, so the body runs; with changed 0
        // the composer may skip to the group end.
        if (!startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(507534059, changed, -1, "pages.home.SearchResultsWidgetShimmer (SearchResultsShimmer.kt:16)");
            }
            ShimmerColors.WithLightShimmer(startRestartGroup, 6, ComposableHolder.INSTANCE);
            // Always three placeholder rows, whatever the data.
            for (int i = 0; i < 3; i++) {
                Modifier.Companion companion = Modifier.Companion;
                float verticalPadding = Dimens.verticalPadding;
                UserViewShimmer.userViewShimmer(PaddingKt.padding_VpY3zN4(companion, Dimens.horizontalPadding, verticalPadding), null, null, null, null, startRestartGroup, 0, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // endRestartGroup returns null when nothing in the group read state; then there is nothing
        // to restart and no lambda is registered.
        if (endRestartGroup != null) {
            // The restart lambda receives this call's changed value, so a rerun starts from the
            // same mask.
            endRestartGroup.updateScope(new SwitchComposableLambda(changed, 4));
        }
    }
}
