/*
 * Describes a serializable gradient between two theme colors.
 */
package app.files.model

import kotlinx.serialization.Serializable

/**
 * Every field is optional, so an empty object decodes with all fields null.
 */
@Serializable
data class ThemeGradient(
    val direction: GradientDirection? = null,
    val from: ThemeColor? = null,
    val to: ThemeColor? = null,
    val angle: Double? = null,
    val midpoint: Double? = null,
)
