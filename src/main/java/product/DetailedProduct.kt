/*
 * Holds one product's full details; every text, enum and list field may be null except badges.
 */
package product

import app.data.response.BaseEnumType

data class DetailedProduct(
    val code: Int,
    val isFavourite: Boolean,
    val isOwner: Boolean,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val shareLink: String?,
    val oracleCode: BaseEnumType?,
    val productId: BaseEnumType?,
    val attributeGroups: List<*>?,
    val links: List<*>?,
    val badges: List<*>
)
