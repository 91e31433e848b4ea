package form

import kotlinx.serialization.Serializable
import rm.BirthDate

/**
 * Uses FormFilterDateRangeSerializer, so field changes must be mirrored there.
 */
@Serializable(with = FormFilterDateRangeSerializer::class)
internal data class FormFilterDateRange(
    val start: BirthDate? = null,
    val end: BirthDate? = null,
)
