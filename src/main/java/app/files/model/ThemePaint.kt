/*
 * Serializable paint with optional type, color and gradient, each defaulting to null.
 */
package app.files.model

import kotlinx.serialization.Serializable

@Serializable
data class ThemePaint(
    val type: ThemePaintType? = null,
    val color: ThemeColor? = null,
    val gradient: ThemeGradient? = null
)
