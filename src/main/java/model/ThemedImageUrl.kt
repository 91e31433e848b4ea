package model

/** An image given for each theme: the light address, and the dark one where it differs. */
data class ThemedImageUrl(
    val lightUrl: String?,
    val darkUrl: String? = null,
)
