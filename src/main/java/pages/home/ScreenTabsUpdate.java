/*
 * Restart lambda for HomeScreenHeaderKt.ScreenTabs. It holds the view model, a dimension, a
 * modifier and an enabled flag, and calls ScreenTabs again with them and the Composer it is given.
 */
package pages.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import viewmodels.home.HomeViewModel;

public final class ScreenTabsUpdate implements Function2 {
    public final HomeViewModel viewModel;
    public final float dimension;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;

    public ScreenTabsUpdate(HomeViewModel homeViewModel, float dimension, Modifier modifier, boolean enabled, int changed) {
        this.viewModel = homeViewModel;
        this.dimension = dimension;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed mask gets bit 0 set before updateChangedFlags, so the rerun is
        // forced; the Integer passed in by Compose is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeScreenHeaderKt.ScreenTabs(this.viewModel, this.dimension, this.modifier, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
