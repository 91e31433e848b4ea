/*
 * Holds one decoded entity response in which only id is required; each other property defaults to
 * null when the input omits it.
 */
package definitions.api.ims

import kotlinx.serialization.Serializable

@Serializable
data class ImsEntityResponse(
    val id: String,
    val title: String? = null,
    val imageUrl: String? = null,
    val barcodeLabel: String? = null,
    val badges: List<String>? = null,
    val attributeGroups: List<String>? = null,
    val subtitle: String? = null,
    val tapLink: String? = null,
    val shareLink: String? = null,
    val qrLink: String? = null
)
