/*
 * Serializable style for one state of a form tab: optional background paint, text color, icon,
 * icon position and icon color.
 */
package form

import app.files.model.ThemeColor
import app.files.model.ThemePaint
import kotlinx.serialization.Serializable

@Serializable
data class FormEntityAttributeGroupTabStateStyle(
    val background: ThemePaint? = null,
    val textColor: ThemeColor? = null,
    val icon: String? = null,
    val iconPosition: FormIconPosition? = null,
    val iconColor: ThemeColor? = null,
)
