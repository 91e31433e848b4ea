package ppinfo.details

import app.data.response.BaseEnumType
import kotlinx.serialization.Serializable

/**
 * One product's card as the product-info endpoint sends it; only the code is required.
 */
@Serializable
data class PpInfoDetails(
    val code: Int,
    val productName: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val shareLink: String? = null,
    val oracleCode: BaseEnumType? = null,
    val productId: BaseEnumType? = null,
    val attributeGroups: List<PpInfoAttributeGroup>? = null,
    val badges: List<PpInfoBadge>? = null,
    val links: List<String>? = null,
)
