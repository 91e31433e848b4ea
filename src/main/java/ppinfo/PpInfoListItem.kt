package ppinfo

import app.data.response.BaseEnumType
import kotlinx.serialization.Serializable

/**
 * One product of the product-info lists (favourites, search). The flags are false when absent.
 */
@Serializable
data class PpInfoListItem(
    val code: String,
    val name: String? = null,
    val urlLogo: String? = null,
    val isOwner: Boolean = false,
    val isFavourite: Boolean = false,
    val isArchive: Boolean = false,
    val owner: String? = null,
    val internalOrExternal: BaseEnumType? = null,
)
