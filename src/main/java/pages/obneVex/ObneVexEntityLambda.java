/*
 * Replays an ObneVexEntityScreenKt composable for a stored view model, passing the stored change
 * mask with bit 0 set, and returns c0_2.a.
 */
package pages.obneVex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import sj.n_2;

import viewmodels.obneVex.ObneVexEntityViewModel;

/**
 * Restart block for the view-model-driven parts of the entity screen. classId 0 re-runs WorkLog,
 * and any other value re-runs the whole ObneVexEntityScreen.
 */
public final class ObneVexEntityLambda implements n_2 {
    public final int classId;
    /**
     * The same view model goes to WorkLog or ObneVexEntityScreen, whichever classId selects.
     */
    public final ObneVexEntityViewModel viewModel;
    /**
     * The mask from the original call; for example 8 is passed on as 9.
     */
    public final int changed;

    public ObneVexEntityLambda(ObneVexEntityViewModel viewModel, int changed, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        ObneVexEntityViewModel obneVexEntityViewModel = this.viewModel;
        int i2 = this.changed;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                ObneVexEntityScreenKt.WorkLog(obneVexEntityViewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return c0_2.a;
            default:
                ((Integer) obj2).getClass();
                ObneVexEntityScreenKt.ObneVexEntityScreen(obneVexEntityViewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return c0_2.a;
        }
    }
}
