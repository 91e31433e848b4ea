/*
 * Holds optional work details; the file opt-in permits the experimental kotlin.time Instant.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package definitions.api.obnevex

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Absent fields decode as null.
 */
@Serializable
public data class ObneVexWorkDetail(
    val author: String? = null,
    val description: String? = null,
    val createDate: Instant? = null,
)
