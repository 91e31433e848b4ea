/*
 * Compose callback for a TrackEntityViewModel: kind 0 renders TrackEntityScreen and any other kind
 * renders TrackEntityComments, each with the captured view model.
 */
package pages.track;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import sj.n_2;

import viewmodels.track.TrackEntityViewModel;

public final class TrackEntityContentLambda implements n_2 {
    /**
     * Only 0 has its own case; every other value shows the comments.
     */
    public final int kind;
    public final int changedFlags;
    /**
     * Shared by both branches and passed through unchanged.
     */
    public final TrackEntityViewModel viewModel;

    public TrackEntityContentLambda(TrackEntityViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is ORed into the flags recorded at construction and then normalised; the
                // caller's Integer is unboxed and dropped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackEntityScreenKt.TrackEntityScreen(this.viewModel, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackEntityScreenKt.TrackEntityComments(this.viewModel, composer, updateChangedFlags);
                break;
            }
        }
        return c0_2.a;
    }
}
