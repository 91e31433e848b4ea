package dashboard2

import kotlinx.serialization.Serializable

/**
 * A recent search: the query typed and when it was made (referenceId, in milliseconds). Its id
 * is the query itself, so picking it repeats the search.
 */
@Serializable
data class SearchItem(
    val title: String,
    val referenceId: Long
) {
    val id: String
        get() = title
}
