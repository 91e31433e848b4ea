package veltalix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One attribute of a Smart ITSM entity; its text form is the line the card shows. */
@Serializable
@SerialName("viewmodels.veltaLix.models.SmartEntityAttributeModel")
data class SmartEntityAttributeModel(
    val id: String,
    val name: String?,
    val value: String?,
) {
    override fun toString(): String = listOfNotNull(name, value).joinToString(": ")
}
