/*
 * Holds one filter input, identified by id, with optional string, instant, date-range and boolean
 * values, plus nested filter values that are serialized under the key "values".
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Input for a searchable form request
 */
@Serializable
@SerialName("definitions.api.form.FormFilterValue")
public data class FormFilterValue(
    val id: String,
    val stringValue: String? = null,
    val dateValue: Instant? = null,
    val dateRangeValue: FormFilterDateRange? = null,
    val booleanValue: Boolean? = null,
    @SerialName("values")
    val propertyValues: List<FormFilterValue>? = null
) {
    /**
     * Lets callers build a filter without a string or date-range value. Both of those are passed
     * as null to the primary constructor.
     */
    public constructor(
        id: String,
        dateValue: Instant?,
        booleanValue: Boolean?,
        propertyValues: List<FormFilterValue>?
    ) : this(id, null, dateValue, null, booleanValue, propertyValues)
}
