package pages.ims

import app.ims.models.EnterBottomSheetLambda
import utils.dismissSheet
import viewmodels.ims.ImsEnterBottomSheetViewModel

/**
 * A card's click on the IMS enter sheet: the sheet closes, then EnterBottomSheetLambda's [variant]
 * (0 the equipment, any other the racks) runs on the sheet's view model.
 */
class ContentLambda(private val sheet: ImsEnterBottomSheet, private val variant: Int) : () -> Unit {
    override fun invoke() {
        val model = sheet.viewModel as ImsEnterBottomSheetViewModel
        dismissSheet(sheet)
        model.launchIo { EnterBottomSheetLambda(model, variant).invoke() }
    }
}
