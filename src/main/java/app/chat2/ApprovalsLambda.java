/*
 * Replays a composable call during recomposition, and the constructor used decides the target. The
 * Density constructor sets kind 0, and invoke then calls ChatScreenKt.LoadingShimmerState. The
 * ApprovalsViewModel constructor sets kind 1, and invoke then calls
 * ApprovalsScreenKt.BottomSelect. Both branches pass the captured flags and owner, plus the stored
 * changed mask with bit 0 set and run through updateChangedFlags.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Density;

import pages.approvals.ApprovalsScreenKt;

import dj.c0_2;

import viewmodels.approvals.ApprovalsViewModel;

/**
 * Recompose callback for the loading shimmer (kind 0) or the approvals bottom selector (kind 1).
 */
public final class ApprovalsLambda implements sj.n_2 {
    /**
     * Only the constructors set this, to 0 or 1, and invoke's default branch takes every value but
     * 0, so it handles kind 1.
     */
    public final int kind;
    public final Object owner;
    public final int flags;
    public final int changedFlags;

    public ApprovalsLambda(Density owner, int flags, int changedFlags) {
        this.kind = 0;
        this.owner = owner;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    public ApprovalsLambda(int flags, ApprovalsViewModel owner, int changedFlags) {
        this.kind = 1;
        this.flags = flags;
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object c, Object m) {
        switch (kind) {
            case 0: {
                Density density = (Density) owner;
                Composer composer = (Composer) c;
                ((Integer) m).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChatScreenKt.LoadingShimmerState(density, flags, composer, updatedFlags);
                break;
            }
            default: {
                ApprovalsViewModel vm = (ApprovalsViewModel) owner;
                Composer composer = (Composer) c;
                ((Integer) m).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ApprovalsScreenKt.BottomSelect(flags, vm, composer, updatedFlags);
                break;
            }
        }
        return c0_2.a;
    }
}
