/*
 * Holds one equipment item for a bottom sheet. From init it collects the equipment flow for its
 * location and equipment ids with caching allowed, and each emission replaces the state the sheet
 * observes. A tap opens the item's link.
 */
package viewmodels.ims

import app.ui.deepLinks
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class BottomSheetImsEquipmentViewModel(
    val locationId: String,
    val equipmentId: String,
) : BaseViewModel() {

    private val equipmentMutableState = createState<ImsEquipmentModel?>(null)
    val equipmentState = equipmentMutableState.asStateFlow()

    init {
        launchIo {
            serviceLocator.ims.loadEquipment(
                locationId = locationId,
                equipmentId = equipmentId,
                allowCaching = true
            ).collect {
                equipmentMutableState.value = it
            }
        }
    }

    /** An equipment's tap (the sheet's or one of its slots'): its card, by its link. */
    fun onEquipmentClick(equipment: ImsEquipmentModel) {
        // An equipment without a link returns here, so its tap does nothing.
        val link = equipment.tapLink ?: return
        launchIo { serviceLocator.deepLinks.open(link) }
    }
}
