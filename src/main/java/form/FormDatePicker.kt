/*
 * Serializable settings for a date-picker form field: a required id and flag, with optional texts,
 * default instants, a period flag and min/max bounds.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package form

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Only id and required lack defaults, so deserializing fails without them; every other property
 * may be omitted.
 */
@Serializable
public data class FormDatePicker(
    val id: String,
    val required: Boolean,
    val title: String? = null,
    val placeholder: String? = null,
    val defaultValue: Instant? = null,
    val secondDefaultValue: Instant? = null,
    val isPeriod: Boolean? = null,
    val maxValue: Instant? = null,
    val minValue: Instant? = null
)
