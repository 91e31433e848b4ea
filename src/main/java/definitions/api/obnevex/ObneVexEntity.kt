/*
 * Models one entity summary for kotlinx serialization.
 */
package definitions.api.obnevex

import kotlinx.serialization.Serializable

/**
 * Decoding requires id and title; other fields default to null.
 */
@Serializable
public data class ObneVexEntity(
    val id: String,
    val title: String,
    val header: String? = null,
    val description: String? = null,
    val date: String? = null,
    val badges: List<String>? = null,
    val shareLink: String? = null,
)
