package unnamed

/** A tech block's card: the list's fields with its attributes. */
data class ObneVexDetailModel(
    val id: String,
    val title: String,
    val header: String?,
    val description: String?,
    val date: String?,
    val badges: List<String>,
    val shareLink: String?,
    val attributes: List<String>,
)
