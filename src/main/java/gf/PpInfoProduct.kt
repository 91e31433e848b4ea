/*
 * Holds a product card as a serializable value, in which code and attributeGroups are the only
 * fields that input must carry.
 */
package gf

import app.files.model.SharedColor
import kotlinx.serialization.Serializable
import app.data.response.BaseEnumType
// The card's item types as the built product-info mapping reads them (FavouritesRepository, ProductLinks).
import ppinfo.details.PpInfoAttributeGroup
import ppinfo.details.PpInfoBadge

/**
 * attributeGroups has no default, so its key must be present when decoding, though an explicit
 * null is accepted; all other nullable fields become null when absent.
 */
@Serializable
data class PpInfoProduct(
    val code: Int,
    val description: String? = null,
    val productName: String? = null,
    val oracleCode: BaseEnumType? = null,
    val productId: BaseEnumType? = null,
    val type: BaseEnumType? = null,
    val imageUrl: String? = null,
    val shareLink: String? = null,
    val status: BaseEnumType? = null,
    val statusColor: SharedColor? = null,
    val textColor: SharedColor? = null,
    val attributeGroups: List<PpInfoAttributeGroup>?,
    val links: List<String>? = null,
    val badges: List<PpInfoBadge>? = null
)
