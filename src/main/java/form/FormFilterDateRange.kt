@file:OptIn(kotlin.time.ExperimentalTime::class)

package form

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Uses FormFilterDateRange.serializer(), so field changes must be mirrored there.
 */
@Serializable
data class FormFilterDateRange(
    val start: Instant? = null,
    val end: Instant? = null,
)
