package veltalix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A person on a Smart ITSM entity (its author, executor, ...): login, name and the role's label. */
@Serializable
@SerialName("viewmodels.veltaLix.models.SmartEntityUserModel")
data class SmartEntityUserModel(
    val login: String?,
    val name: String?,
    val label: String?,
)
