package models

/** A link's preview under a chat message: where it leads, its title, description and image. */
class LinkPreview(
    val url: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
)
