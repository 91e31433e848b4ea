/*
 * Serializable entry that needs an id and a label; the image and both colors may be absent and
 * default to null.
 */
package jalnefen

import app.files.model.SharedColor
import kotlinx.serialization.Serializable

@Serializable
data class SmartEntityImpact(
    val id: String,
    val label: String,
    val image: String? = null,
    val color: SharedColor? = null,
    val textColor: SharedColor? = null,
)
