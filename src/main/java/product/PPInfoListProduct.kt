/*
 * Holds one product list entry with a non-null String code and nullable descriptive fields.
 */
package product

import app.data.response.BaseEnumType

data class PPInfoListProduct(
    val code: String,
    val name: String?,
    val urlLogo: String?,
    val isOwner: Boolean,
    val isFavourite: Boolean,
    val isArchive: Boolean,
    val owner: String?,
    val internalOrExternal: BaseEnumType?,
)
