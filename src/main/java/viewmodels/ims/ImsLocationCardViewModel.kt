/*
 * Backs a location card. Three separate coroutines started in init fill its title, its detail and
 * its equipment, each from its own IMS call for the card's location id. They may finish in any
 * order, and each state stays null until its own load sets it. Tapping an equipment opens a titled
 * dialog holding that equipment's sheet.
 */
package viewmodels.ims

import app.data.response.ImsEquipment
import app.ims.models.ImsLocationEquipmentModel
import app.ims.models.ImsLocationEquipmentResponseModel
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class ImsLocationCardViewModel(
    private val cardId: String
) : BaseViewModel() {
    val titleMutableState = createState<String?>(null)
    private val detailMutableState = createState<String?>(null)
    val title = titleMutableState.asStateFlow()
    val detail = detailMutableState.asStateFlow()

    /** The location's equipment (its racks with what they hold), null until loaded. */
    private val equipmentMutableState = createState<ImsLocationEquipmentResponseModel?>(null)
    val equipment = equipmentMutableState.asStateFlow()

    init {
        launchIo {
            val location = serviceLocator.ims.loadLocationCardTitle(
                locationId = cardId,
                allowCaching = true
            )
            // The name is preferred and the title is used only when the name is null; a null
            // location leaves the state null.
            titleMutableState.set(location?.name ?: location?.title)
        }
        launchIo {
            val location = serviceLocator.ims.loadLocationCardDetail(
                locationId = cardId,
                allowCaching = true
            )
            detailMutableState.set(location?.name ?: location?.title)
        }
        launchIo { equipmentMutableState.set(serviceLocator.ims.loadEquipment(cardId)) }
    }

    /** An equipment's tap: its sheet (the equipment with its slots). */
    fun selectEquipment(equipment: ImsLocationEquipmentModel) {
        serviceLocator.dialog.showTitledDialog(equipment.title.orEmpty(), content = ImsEquipment(cardId, equipment.id))
    }
}
