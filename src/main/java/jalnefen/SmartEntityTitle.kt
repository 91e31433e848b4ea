/*
 * Serializable title data whose label, icon and themed icon color default to null.
 */
package jalnefen

import app.files.model.ThemeColor

@kotlinx.serialization.Serializable
data class SmartEntityTitle(
    val label: String? = null,
    val icon: String? = null,
    val iconColor: ThemeColor? = null,
)
