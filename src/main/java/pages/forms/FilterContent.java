/*
 * Calls one of three filter composables from FormFiltersPanelKt again, using the index, filter
 * model and view model captured at construction. The caller fixes kind and the changed mask in the
 * constructor. invoke receives a Composer and an Integer, reads the Integer without using it, and
 * rebuilds the mask through updateChangedFlags before forwarding the captured values.
 */
package pages.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.forms.serialization.FormFilterModel;
import viewmodels.forms.FormSearchableViewModel;

public final class FilterContent implements sj.n_2 {
    /**
     * Selects the composable: 0 gives listFilter, 1 gives switchFilter, and any other value gives
     * dateFilter. The constructor takes it as its last argument, after changed, and both are int,
     * so a swapped pair would still compile.
     */
    public final int kind;
    public final int index;
    public final FormFilterModel filter;
    public final FormSearchableViewModel viewModel;
    public final int changed;

    public FilterContent(int i, FormFilterModel formFilterModel, FormSearchableViewModel formSearchableViewModel, int i2, int i3) {
        this.kind = i3;
        this.index = i;
        this.filter = formFilterModel;
        this.viewModel = formSearchableViewModel;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored mask has its lowest bit set before updateChangedFlags, so a changed
                // of 4 goes in as 5. Each branch repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormFiltersPanelKt.listFilter(this.index, this.filter, this.viewModel, composer, updateChangedFlags);
                return dj.c0_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormFiltersPanelKt.switchFilter(this.index, this.filter, this.viewModel, composer2, updateChangedFlags2);
                return dj.c0_2.a;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormFiltersPanelKt.dateFilter(this.index, this.filter, this.viewModel, composer3, updateChangedFlags3);
                return dj.c0_2.a;
        }
    }
}
