package veltalix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An action the server offers on a Smart ITSM entity: its button's label and the address that takes it. */
@Serializable
@SerialName("viewmodels.veltaLix.models.SmartEntityActionsModel")
data class SmartEntityActionsModel(
    val label: String,
    val url: String,
    val description: String?,
)
