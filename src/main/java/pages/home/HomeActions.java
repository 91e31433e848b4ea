/*
 * Dispatches one of five HomeViewModel actions, chosen by variant, behind a single Function1.
 * Variants 0 to 3 take a string, an index or a Boolean, start loaders or write view-model state,
 * and return Unit. Any other variant reacts to a text or index change. It either marks the results
 * as loading and returns true, or resets the search and returns false.
 */
package pages.home;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.home.ContentState;
import app.home.HomeLoadCoroutine;
import app.home.SearchPhase;

import app.state.TextUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewmodels.base.BaseViewModel;
import viewmodels.home.HomeViewModel;

public final class HomeActions implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 3 each have their own case, and every other value takes
     * the default branch.
     */
    public final int variant;
    public final HomeViewModel viewModel;

    public HomeActions(HomeViewModel homeViewModel, int i) {
        this.variant = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean handled = true;
        Unit unit = Unit.INSTANCE;
        HomeViewModel homeViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                // The string argument is not passed on; the loader gets only the view model and
                // the code 10.
                BaseViewModel.launchIo(homeViewModel, new HomeSearchLoader(homeViewModel, null, 10));
                return unit;
            case 1:
                Integer num = (Integer) obj;
                num.intValue();
                // Stores the index as given; no range check is made here.
                homeViewModel.selectedIndex.setValue(num);
                return unit;
            case 2:
                // Only true switches the state to Search; false leaves it unchanged.
                if (((Boolean) obj).booleanValue()) {
                    homeViewModel.searchState.setValue(ContentState.Search);
                }
                return unit;
            case 3:
                String query = (String) obj;
                // A null query does nothing. Otherwise a loader with code 11 and a load coroutine
                // that carries the query are both started through launchIo.
                if (query != null) {
                    BaseViewModel.launchIo(homeViewModel, new HomeSearchLoader(homeViewModel, null, 11));
                    BaseViewModel.launchIo(homeViewModel, new HomeLoadCoroutine(homeViewModel, query, null, 1));
                }
                return unit;
            default:
                MutableStateFlow<SearchPhase> resultsState = homeViewModel.resultsState;
                MutableStateFlow<Boolean> loadingState = homeViewModel.isLoading;
                MutableStateFlow searchResults = homeViewModel.searchResults;
                Object emptyResults = kotlin.collections.CollectionsKt.emptyList();
                // For a string accepted by isNotBlank, results are cleared, loading is set true
                // and true is returned. For any other string, loader 12 starts, results are
                // cleared, loading is set false, the phase becomes ReadyForSearch and false is
                // returned.
                if (obj instanceof String) {
                    if (TextUtils2.isNotBlank((String) obj)) {
                        searchResults.setValue(emptyResults);
                        loadingState.setValue(Boolean.TRUE);
                    } else {
                        int defaultValue = HomeViewModel.DEFAULT_VALUE;
                        BaseViewModel.launchIo(homeViewModel, new HomeSearchLoader(homeViewModel, null, 12));
                        searchResults.setValue(emptyResults);
                        loadingState.setValue(Boolean.FALSE);
                        resultsState.setValue(SearchPhase.ReadyForSearch);
                        handled = false;
                    }
                } else if (obj instanceof Integer) {
                    if (TextUtils2.isNotBlank((String) homeViewModel.searchQuery.getValue())) {
                        searchResults.setValue(emptyResults);
                        loadingState.setValue(Boolean.TRUE);
                    } else {
                        BaseViewModel.launchIo(homeViewModel, new HomeSearchLoader(homeViewModel, null, 12));
                        searchResults.setValue(emptyResults);
                        loadingState.setValue(Boolean.FALSE);
                        resultsState.setValue(SearchPhase.ReadyForSearch);
                        handled = false;
                    }
                } else {
                    // Any other argument type changes nothing and returns false.
                    handled = false;
                }
                return Boolean.valueOf(handled);
        }
    }
}
