/*
 * Draws one of two PPInfo list composables with a stored view model, modifier and two float
 * values. Variant 0 draws FavoritesList, and any other variant draws ContentList. Both lists get
 * the same arguments in the same order, so the variant changes only which list is drawn.
 */
package pages.ppinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import viewmodels.ppinfo.PPInfoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PPInfoBarContent implements Function2 {
    public final int variant;
    public final PPInfoViewModel viewModel;
    public final Modifier modifier;
    /**
     * startValue and endValue are both floats, so only their order as the third and fourth
     * arguments tells them apart.
     */
    public final float startValue;
    public final float endValue;
    public final int changedFlags;

    public PPInfoBarContent(PPInfoViewModel viewModel, Modifier modifier, float startValue, float endValue, int changedFlags, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.startValue = startValue;
        this.endValue = endValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Adds bit 1 to the stored flags. For example, 4 becomes 5 before
                    // updateChangedFlags.
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PPInfoFavoritesListKt.FavoritesList(this.viewModel, this.modifier, this.startValue, this.endValue, composer, updateChangedFlags);
                    break;
                }
            default:
                {
                    final Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PPInfoContentListKt.ContentList(this.viewModel, this.modifier, this.startValue, this.endValue, composer, updateChangedFlags);
                    break;
                }
        }

        return Unit.INSTANCE;
    }
}
