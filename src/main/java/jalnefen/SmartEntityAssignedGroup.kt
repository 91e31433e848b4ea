/*
 * Serializable reference to the group an entity is assigned to: a required id with an optional
 * name.
 */
package jalnefen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.veltalix.SmartEntityAssignedGroup")
data class SmartEntityAssignedGroup(
    val id: String,
    val name: String? = null,
)
