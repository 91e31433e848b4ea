/*
 * Serializable badge with a required label; background, text and image colours each have a shared
 * and a theme variant, all optional and defaulting to null.
 */
package form

import app.files.model.SharedColor
import app.files.model.ThemeColor
import kotlinx.serialization.Serializable

@Serializable
data class FormEntityAttributeBadge(
    val label: String,
    val backgroundColor: SharedColor? = null,
    val themeBackgroundColor: ThemeColor? = null,
    val textColor: SharedColor? = null,
    val themeTextColor: ThemeColor? = null,
    val image: String? = null,
    val imageColor: SharedColor? = null,
    val themeImageColor: ThemeColor? = null,
)
