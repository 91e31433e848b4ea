/*
 * A status with a required id and label and two optional colors defaulting to null.
 */
package jalnefen

import kotlinx.serialization.Serializable
import app.files.model.SharedColor

@Serializable
data class SmartEntityStatus(
    val id: String,
    val label: String,
    val color: SharedColor? = null,
    val textColor: SharedColor? = null
)
