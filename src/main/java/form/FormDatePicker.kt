@file:OptIn(kotlin.time.ExperimentalTime::class)

package form

import kotlin.time.Instant as BirthDate
import kotlinx.serialization.Serializable

/**
 * Only id and required must appear in the input; every other field defaults to null.
 */
@Serializable
public data class FormDatePicker(
    val id: String,
    val required: Boolean,
    val title: String? = null,
    val placeholder: String? = null,
    val defaultValue: BirthDate? = null,
    val secondDefaultValue: BirthDate? = null,
    val isPeriod: Boolean? = null,
    val maxValue: BirthDate? = null,
    val minValue: BirthDate? = null
)
