/*
 * Compose callback holding a TrackEntityComplexModel and its TrackEntityViewModel. Kind 0 renders
 * the attributes section, kind 1 the description and any other kind the top bar. Each call passes
 * the updated flags first, then the composer, the state and the view model.
 */
package pages.track;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import sj.n_2;

import track.coroutines.TrackEntityComplexModel;

import viewmodels.track.TrackEntityViewModel;

public final class TrackEntityPanelLambda implements n_2 {
    public final int changedFlags;
    public final int kind;
    public final TrackEntityComplexModel state;
    public final TrackEntityViewModel viewModel;

    /**
     * General constructor; kind is stored exactly as given.
     */
    public TrackEntityPanelLambda(TrackEntityComplexModel trackEntityComplexModel, TrackEntityViewModel trackEntityViewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.state = trackEntityComplexModel;
        this.viewModel = trackEntityViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Bit 0 is ORed into the captured flags before updateChangedFlags; the Integer
                // argument is unboxed but not used.
                TrackEntityScreenKt.TrackEntityAttributes(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.state, this.viewModel);
                break;
            case 1:
                TrackEntityScreenKt.TrackEntityDescription(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.state, this.viewModel);
                break;
            default:
                // Reached by kind 2 and by any value other than 0 or 1.
                TrackEntityScreenKt.TrackEntityTopBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.state, this.viewModel);
                break;
        }
        return c0_2.a;
    }

    /**
     * Shortcut constructor that takes the two models in reverse order and always sets kind 2, so
     * it always renders TrackEntityTopBar.
     */
    public TrackEntityPanelLambda(TrackEntityViewModel trackEntityViewModel, TrackEntityComplexModel trackEntityComplexModel, int changedFlags) {
        this.kind = 2;
        this.viewModel = trackEntityViewModel;
        this.state = trackEntityComplexModel;
        this.changedFlags = changedFlags;
    }
}
