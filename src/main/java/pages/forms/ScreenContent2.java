/*
 * Packs a model object, a float and a changed mask so that one class can call any of six screen
 * content composables from different packages again. The first constructor is a shortcut that
 * fixes kind at 0. The second takes an untyped model and lets the caller choose kind. Every branch
 * casts model, recomputes the mask with its lowest bit set, passes model and size to its
 * composable, and returns dj.c0_2.a.
 */
package pages.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import entityscreen.ServiceEntityScreenKt;
import homescreen.HomeContentKt;
import pages.content.ContentNewsDetailsScreenKt;
import servicedesk.ServiceEntityComplexModel;
import pages.obneVex.ObneVexEntityScreenKt;
import track.coroutines.TrackEntityComplexModel;
import pages.track.TrackEntityScreenKt;
import unnamed.ObneVexDetailModel;
import viewmodels.forms.FormSearchableViewModel;
import viewmodels.home.HomeViewModel;

/**
 * Restart block shared by several screens. The kind picks the composable and what model is cast
 * to: 0 FormSearchableViewModel, 1 HomeViewModel, 2 ServiceEntityComplexModel, 3
 * ObneVexDetailModel, 4 TrackEntityComplexModel, anything else Modifier.
 */
public final class ScreenContent2 implements sj.n_2 {
    public final int kind;
    /**
     * model is typed Object because the branches need different classes. Nothing checks at
     * construction that model matches kind, so a mismatch shows up only as a ClassCastException
     * when invoke runs.
     */
    public final Object model;
    /**
     * size comes first in the call to recentHeader but second in every other branch.
     */
    public final float size;
    public final int changed;

    /**
     * Shortcut constructor whose argument order is float, view model, mask. Because kind is fixed
     * at 0, only recentHeader can be reached through it.
     */
    public ScreenContent2(float f, FormSearchableViewModel formSearchableViewModel, int i) {
        this.kind = 0;
        this.size = f;
        this.model = formSearchableViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormSearchableScreenKt.recentHeader(this.size, (FormSearchableViewModel) this.model, composer, updateChangedFlags);
                return dj.c0_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeContentKt.homeContent((HomeViewModel) this.model, this.size, composer2, updateChangedFlags2);
                return dj.c0_2.a;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ServiceEntityScreenKt.serviceEntityContent((ServiceEntityComplexModel) this.model, this.size, composer3, updateChangedFlags3);
                return dj.c0_2.a;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ObneVexEntityScreenKt.obneVexContent((ObneVexDetailModel) this.model, this.size, composer4, updateChangedFlags4);
                return dj.c0_2.a;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TrackEntityScreenKt.trackEntityContent((TrackEntityComplexModel) this.model, this.size, composer5, updateChangedFlags5);
                return dj.c0_2.a;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // For example, new ScreenContent2(modifier, 16f, 0, 9) reaches this branch because
                // 9 matches no case. Here the Modifier sits in the position where the other
                // branches pass a model.
                ContentNewsDetailsScreenKt.newsDetailsContent((Modifier) this.model, this.size, composer6, updateChangedFlags6);
                return dj.c0_2.a;
        }
    }

    /**
     * kind comes last, after changed. Both are int, so passing them in the wrong order still
     * compiles and picks another composable.
     */
    public ScreenContent2(Object obj, float f, int i, int i2) {
        this.kind = i2;
        this.model = obj;
        this.size = f;
        this.changed = i;
    }
}
