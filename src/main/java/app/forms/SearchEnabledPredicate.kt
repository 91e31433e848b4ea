/*
 * Returns true only when the flag is set, no further page is flagged, and the screen is either
 * loading or shows an InfoItem that needs a human check.
 */
package app.forms

import app.sheets.InfoItem
import app.sheets.ScreenStates
import app.sheets.ViewState
import viewmodels.forms.FormSearchableViewModel

internal class SearchEnabledPredicate internal constructor(
    private val data: Boolean,
    internal val processor: FormSearchableViewModel
) : suspend (Boolean, ViewState) -> Boolean {

    override suspend fun invoke(state: Boolean, item: ViewState): Boolean {

        if (data == false) {
            return false
        }

        // A null hasMore value passes, the same as false.
        if (processor.hasMoreFlow.value == true) {
            return false
        }

        if (processor.state.value == ScreenStates.loading) {
            return true
        }

        if ((processor.state.value as? InfoItem)?.humanCheck == true) {
            return true
        }
        return false
    }
}
