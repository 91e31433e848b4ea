package veltalix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A badge of a Smart ITSM entity (its status, priority, ...). */
@Serializable
@SerialName("viewmodels.veltaLix.models.SmartEntityBadgesModel")
data class SmartEntityBadgesModel(
    val label: String,
)
