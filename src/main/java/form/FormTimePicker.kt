package form

import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalTime as TimeValue

/**
 * id and required must be present. All time values and flags may be absent.
 */
@Serializable
data class FormTimePicker(
    val id: String,
    val required: Boolean,
    val title: String? = null,
    val placeholder: String? = null,
    val value: TimeValue? = null,
    val secondValue: TimeValue? = null,
    val isPeriod: Boolean? = null,
    val maxValue: TimeValue? = null,
    val minValue: TimeValue? = null
)
