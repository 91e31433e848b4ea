/*
 * Serializable time picker field: id and the required flag are mandatory, while the title,
 * placeholder, LocalTime values and bounds are optional and default to null.
 */
package form

import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalTime

@Serializable
data class FormTimePicker(
    val id: String,
    val required: Boolean,
    val title: String? = null,
    val placeholder: String? = null,
    val value: LocalTime? = null,
    val secondValue: LocalTime? = null,
    val isPeriod: Boolean? = null,
    val maxValue: LocalTime? = null,
    val minValue: LocalTime? = null
)
