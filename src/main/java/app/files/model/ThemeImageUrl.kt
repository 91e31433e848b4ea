/*
 * Holds serializable image URLs for the light and dark themes.
 */
package app.files.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either URL may be absent, and a missing key decodes to null.
 */
@Serializable
@SerialName("definitions.domain.ThemeImageUrl")
data class ThemeImageUrl(
    val light: String? = null,
    val dark: String? = null,
)
