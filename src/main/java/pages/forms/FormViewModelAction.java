/*
 * Runs one of several operations on the captured FormSearchableViewModel, chosen by kind. Cases 0,
 * 1 and 3 clear the loading flag. Case 2 resets filter selections in state2. Case 4 either empties
 * the search query or calls NavBarKt.launchOnMain. Case 5 launches ObserveFormStateCoroutine
 * through launchIo. Cases 6 to 8 and the default return the view model's resolved or default state
 * instead of dj.c0_2.a.
 */
package pages.forms;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.forms.ObserveFormStateCoroutine;
import controls.screen.NavBarKt;
import app.data.response.FilterAction;
import app.forms.serialization.FormFilterModel;
import app.forms.serialization.FormKeyedFilters;
import viewmodels.base.BaseViewModel;
import viewmodels.forms.FormSearchableViewModel;

public final class FormViewModelAction implements sj.a_2 {
    public final int kind;
    public final FormSearchableViewModel viewModel;

    public FormViewModelAction(FormSearchableViewModel formSearchableViewModel, int i) {
        this.kind = i;
        this.viewModel = formSearchableViewModel;
    }

    @Override
    public final Object invoke() {
        FormSearchableViewModel formSearchableViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                formSearchableViewModel.isLoading.setValue(Boolean.FALSE);
                return dj.c0_2.a;
            case 1:
                formSearchableViewModel.isLoading.setValue(Boolean.FALSE);
                return dj.c0_2.a;
            case 2:
                // compareAndSet checks against the value read at the top of the loop. If another
                // writer changes state2 in between, the swap fails and the list is rebuilt from
                // fresh reads.
                MutableStateFlow stateFlow = formSearchableViewModel.state2;
                // Replaces the state with cleared copies of the current filters, retrying until the swap succeeds
                while (true) {
                    Object value = stateFlow.getValue();
                    FormKeyedFilters formKeyedFilters = (FormKeyedFilters) value;
                    // The filters that are copied come from stateFlow, not from state2's own
                    // value. state2's current FormKeyedFilters is only passed to withFilters
                    // alongside the new list.
                    Iterable iterable = ((FormKeyedFilters) formSearchableViewModel.stateFlow.getValue()).filters;
                    ArrayList arrayList = new ArrayList(ej.v_2.y0(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // clearSelectionDeep is applied to every filter in turn. An empty filter
                        // list still produces a successful swap with an empty list.
                        arrayList.add(((FormFilterModel) it.next()).clearSelectionDeep());
                    }
                    if (stateFlow.compareAndSet(value, FormKeyedFilters.withFilters(formKeyedFilters, arrayList))) {
                        return dj.c0_2.a;
                    }
                }
            case 3:
                formSearchableViewModel.isLoading.setValue(Boolean.FALSE);
                return dj.c0_2.a;
            case 4:
                // For example, a query of "abc" is replaced by "". A second invoke, now with an
                // empty query, calls NavBarKt.launchOnMain instead.
                if (((CharSequence) formSearchableViewModel.searchQuery.getValue()).length() > 0) {
                    formSearchableViewModel.searchQuery.setValue("");
                } else {
                    NavBarKt.launchOnMain();
                }
                return dj.c0_2.a;
            case 5:
                formSearchableViewModel.getClass();
                BaseViewModel.launchIo(formSearchableViewModel, new ObserveFormStateCoroutine(formSearchableViewModel, null, 7));
                return dj.c0_2.a;
            case 6:
                // Cases 6 and 7 both resolve FilterAction.Tab. Case 8 uses FilterAction.Search.
                // The result of resolveUiState is returned to the caller.
                return formSearchableViewModel.resolveUiState(FilterAction.Tab);
            case 7:
                return formSearchableViewModel.resolveUiState(FilterAction.Tab);
            case 8:
                return formSearchableViewModel.resolveUiState(FilterAction.Search);
            default:
                // Any kind other than 0 to 8 reaches this branch, including negative values.
                return formSearchableViewModel.defaultState();
        }
    }
}
