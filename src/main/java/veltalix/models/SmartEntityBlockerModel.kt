package veltalix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("viewmodels.veltaLix.models.SmartEntityBlockerModel")
data class SmartEntityBlockerModel(
    val title: String,
    val tooltip: String,
    val login: String,
    val name: String?,
    val job: String?
) {
    /** The blocker's line on the entity card: its title. */
    val text: String get() = title
}
