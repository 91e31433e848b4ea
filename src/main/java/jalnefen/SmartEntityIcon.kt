/*
 * Serializable icon description for an entity: an icon string plus foreground and background
 * ThemeColor values, each optional and null when absent.
 */
package jalnefen

import app.files.model.ThemeColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.veltalix.SmartEntityIcon")
data class SmartEntityIcon(
    val icon: String? = null,
    val iconColor: ThemeColor? = null,
    val iconBackgroundColor: ThemeColor? = null,
)
