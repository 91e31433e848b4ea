/*
 * Declares a bottom-sheet view model that adds nothing to its base.
 */
package viewmodels.ims

import viewmodels.base.BaseViewModel

class ImsEnterBottomSheetViewModel() : BaseViewModel() {
}
