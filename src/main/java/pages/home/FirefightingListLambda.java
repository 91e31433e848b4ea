/*
 * When Compose calls it with a Composer and an Integer, the Integer is only type-checked. The
 * stored changed mask is refreshed with bit 0 forced on, and then homeContent runs again with the
 * four dimensions, list state and modifier exactly as first captured.
 */
package pages.home;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import viewmodels.firefighting.FirefightingViewModel;

/**
 * Restart lambda for FirefightingScreens.homeContent (FirefightingHomeContent). It captures every argument so a
 * recomposition can replay the call with the same inputs.
 */
public final class FirefightingListLambda implements Function2 {
    public final FirefightingViewModel viewModel;
    public final float firstDimension;
    public final float secondDimension;
    public final float thirdDimension;
    public final float fourthDimension;
    public final LazyListState listState;
    public final Modifier modifier;
    /**
     * Change bitmask from the first call; the same stored value is the starting point for every
     * replay.
     */
    public final int changed;

    public FirefightingListLambda(FirefightingViewModel firefightingViewModel, float firstDimension, float secondDimension, float thirdDimension, float fourthDimension, LazyListState lazyListState, Modifier modifier, int changed) {
        this.viewModel = firefightingViewModel;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.thirdDimension = thirdDimension;
        this.fourthDimension = fourthDimension;
        this.listState = lazyListState;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer only as a type check; its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 sets the force bit, so the replayed call recomposes instead of skipping.
        // updateChangedFlags then adjusts the stored bits for a restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FirefightingScreens.homeContent(this.viewModel, this.firstDimension, this.secondDimension, this.thirdDimension, this.fourthDimension, this.listState, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
