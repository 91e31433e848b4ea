/*
 * Models a news item decoded by kotlinx.serialization; only id is required.
 */
package app.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent optional keys decode to null instead of failing.
 */
@Serializable
@SerialName("definitions.api.content.NewsResponse")
data class NewsResponse(
    val id: String,
    val title: String? = null,
    val date: String? = null,
    val imageUrl: String? = null,
    val shortContent: String? = null,
    val tapUrl: String? = null,
    val badges: List<String>? = null,
)
