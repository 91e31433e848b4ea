/*
 * Pairs optional colors for light and dark appearance; either may be null.
 */
package app.files.model

import kotlinx.serialization.Serializable

@Serializable
data class ThemeColor(
    val light: SharedColor? = null,
    val dark: SharedColor? = null
)
