/*
 * Runs the leaf and subfilter selection changes through updateState and passes the indexes on
 * unchanged.
 */
package app.forms

import viewmodels.forms.FormFilterableViewModel

internal suspend fun FormFilterableViewModel.toggleFilter(groupIndex: Int, subIndex: Int, filterIndex: Int) {
    updateState { selectFilterState(groupIndex, subIndex, filterIndex) }
}

internal suspend fun FormFilterableViewModel.toggleSubFilter(subIndex: Int, filterIndex: Int) {
    updateState { selectSubFilterState(subIndex, filterIndex) }
}
