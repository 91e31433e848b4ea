/*
 * Starts a ToggleFilterCoroutine through BaseViewModel.launchIo on the captured view model,
 * handing it the group index, item index and value given at construction. invoke changes no state
 * itself and returns dj.c0_2.a. All further work is left to the coroutine.
 */
package pages.forms;

import app.forms.ToggleFilterCoroutine;
import viewmodels.base.BaseViewModel;
import viewmodels.forms.FormSearchableViewModel;

public final class FormSearchAction implements sj.a_2 {
    public final FormSearchableViewModel viewModel;
    public final int groupIndex;
    public final int itemIndex;
    public final int value;

    public FormSearchAction(FormSearchableViewModel formSearchableViewModel, int i, int i2, int i3) {
        this.viewModel = formSearchableViewModel;
        this.groupIndex = i;
        this.itemIndex = i2;
        this.value = i3;
    }

    @Override
    public final Object invoke() {
        FormSearchableViewModel formSearchableViewModel = this.viewModel;
        // getClass() throws NullPointerException for a null view model before anything is
        // launched.
        formSearchableViewModel.getClass();
        BaseViewModel.launchIo(formSearchableViewModel, new ToggleFilterCoroutine(formSearchableViewModel, this.groupIndex, this.itemIndex, this.value, null));
        return dj.c0_2.a;
    }
}
