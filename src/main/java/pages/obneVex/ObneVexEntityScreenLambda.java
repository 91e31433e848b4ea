/*
 * Replays either TopBar or Description of ObneVexEntityScreenKt for a stored detail model and view
 * model. The constructor used fixes the body. The one taking the detail model first sets classId 1
 * and calls Description. The one taking the view model first sets classId 0 and calls TopBar.
 */
package pages.obneVex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import sj.n_2;

import unnamed.ObneVexDetailModel;

import viewmodels.obneVex.ObneVexEntityViewModel;

public final class ObneVexEntityScreenLambda implements n_2 {
    public final int classId;
    public final ObneVexDetailModel detailModel;
    public final ObneVexEntityViewModel viewModel;
    public final int changed;

    /**
     * Swapping the argument order at a call site picks the other constructor, and so the other
     * body, because the two parameter types differ.
     */
    public ObneVexEntityScreenLambda(ObneVexDetailModel detailModel, ObneVexEntityViewModel viewModel, int changed) {
        this.classId = 1;
        this.detailModel = detailModel;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        ObneVexEntityViewModel obneVexEntityViewModel = this.viewModel;
        ObneVexDetailModel obneVexDetailModel = this.detailModel;
        int i2 = this.changed;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                ObneVexEntityScreenKt.TopBar(obneVexEntityViewModel, obneVexDetailModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return c0_2.a;
            default:
                ((Integer) obj2).intValue();
                ObneVexEntityScreenKt.Description(obneVexDetailModel, obneVexEntityViewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return c0_2.a;
        }
    }

    /**
     * Sets classId 0, so invoke calls TopBar with the view model before the detail model.
     */
    public ObneVexEntityScreenLambda(ObneVexEntityViewModel viewModel, ObneVexDetailModel detailModel, int changed) {
        this.classId = 0;
        this.viewModel = viewModel;
        this.detailModel = detailModel;
        this.changed = changed;
    }
}
