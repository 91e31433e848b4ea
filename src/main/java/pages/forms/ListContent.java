/*
 * Calls one of three FormScreenSearchableTopBarKt composables again with the captured view model,
 * screen parameters and item list. Two constructors fill the same fields. invoke recomputes the
 * mask with its lowest bit set and passes it, together with the composer, ahead of the other
 * values.
 */
package pages.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import viewmodels.forms.FormSearchableViewModel;

public final class ListContent implements sj.n_2 {
    /**
     * 0 gives Content, 1 gives InternalTabs, and any other value gives Tabs.
     */
    public final int kind;
    public final FormSearchableViewModel viewModel;
    public final FormScreenParameters parameters;
    public final List items;
    public final int changed;

    /**
     * This constructor fixes kind at 0, so it only ever leads to Content. It takes parameters
     * before the list, while the other constructor takes the list first.
     */
    public ListContent(FormSearchableViewModel formSearchableViewModel, FormScreenParameters formScreenParameters, List list, int i) {
        this.kind = 0;
        this.viewModel = formSearchableViewModel;
        this.parameters = formScreenParameters;
        this.items = list;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // These top bar functions take the mask and the composer first and the view model
                // last, unlike the FormSearchableScreenKt calls elsewhere in this package.
                FormScreenSearchableTopBarKt.Content(updateChangedFlags, composer, this.parameters, this.items, this.viewModel);
                return dj.c0_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormScreenSearchableTopBarKt.InternalTabs(updateChangedFlags2, composer2, this.parameters, this.items, this.viewModel);
                return dj.c0_2.a;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormScreenSearchableTopBarKt.Tabs(updateChangedFlags3, composer3, this.parameters, this.items, this.viewModel);
                return dj.c0_2.a;
        }
    }

    /**
     * The second constructor takes kind last, after changed. For example, passing 1 reaches
     * InternalTabs, and 2 or any other value except 0 and 1 reaches Tabs.
     */
    public ListContent(FormSearchableViewModel formSearchableViewModel, List list, FormScreenParameters formScreenParameters, int i, int i2) {
        this.kind = i2;
        this.viewModel = formSearchableViewModel;
        this.items = list;
        this.parameters = formScreenParameters;
        this.changed = i;
    }
}
