/*
 * Serializable counter field holding an id, a required flag, the current value, its bounds and an
 * optional label.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class FormCounter(
    val id: String,
    val required: Boolean,
    val value: Int,
    val maxValue: Int,
    val minValue: Int,
    val label: String? = null,
)
