package viewmodels.ims

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class BottomSheetImsEquipmentViewModel(
    val locationId: String,
    val equipmentId: String,
) : BaseViewModel() {

    /**
     * Stays null until the loader first emits; each later emission replaces the shown equipment.
     */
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
}
