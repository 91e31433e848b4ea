package definitions.api.obnevex

import kotlinx.serialization.Serializable

/**
 * Repeats ObneVexEntity's fields plus attributes; a missing id or title fails decoding.
 */
@Serializable
public data class ObneVexEntityDetail(
    val id: String,
    val title: String,
    val header: String? = null,
    val description: String? = null,
    val date: String? = null,
    val badges: List<String>? = null,
    val shareLink: String? = null,
    val attributes: List<String>? = null,
)
