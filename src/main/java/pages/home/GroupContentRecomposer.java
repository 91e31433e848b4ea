/*
 * Re-runs HomeContent with the arguments captured when it was first composed, so the composer can
 * restart that call on its own during recomposition.
 */
package pages.home;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Density;

import java.util.List;

import app.home.ContentState;
import viewmodels.home.HomeViewModel;

public final class GroupContentRecomposer implements kotlin.jvm.functions.Function2 {
    public final HomeViewModel viewModel;
    public final float topPadding;
    public final float bottomPadding;
    public final Density density;
    public final ContentState uiState;
    public final ScrollState scrollState;
    public final List items;
    /**
     * Change flags of the original call, reused on each restart.
     */
    public final int changedFlags;

    public GroupContentRecomposer(HomeViewModel viewModel, float topPadding, float bottomPadding, Density density, ContentState uiState, ScrollState scrollState, List items, int changedFlags) {
        this.viewModel = viewModel;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.density = density;
        this.uiState = uiState;
        this.scrollState = scrollState;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object changed, Object default_) {
        // The first argument is the composer; the second is only cast, and its value is not used.
        Composer composer = (Composer) changed;
        ((Integer) default_).getClass();
        // Bit 0 is set before the flags are updated, forcing the restarted call to execute; for
        // example, flags 6 become 7 first.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HomeContentKt.HomeContent(this.viewModel, this.topPadding, this.bottomPadding, this.density, this.uiState, this.scrollState, this.items, composer, changed2);
        return kotlin.Unit.INSTANCE;
    }
}
