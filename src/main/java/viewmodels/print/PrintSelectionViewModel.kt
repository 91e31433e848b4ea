/*
 * Print-screen base that starts a BaseViewModel in the loading state by default.
 */
package viewmodels.print

import app.sheets.ScreenStates
import app.sheets.ViewState
import viewmodels.base.BaseViewModel

open class PrintSelectionViewModel(vmState: ViewState = ScreenStates.loadingState) : BaseViewModel(initialState = vmState)
