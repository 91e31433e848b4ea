/*
 * Serializable location node whose items can nest child nodes of the same type; every field except
 * id defaults to null, so payloads may omit them.
 */
package definitions.api.ims

import form.FormEntityAttribute
import kotlinx.serialization.Serializable

@Serializable
data class ImsLocationResponse(
    val id: String,
    val parentId: String? = null,
    val name: String? = null,
    val tapLink: String? = null,
    val items: List<ImsLocationResponse>? = null,
    val nestingLevel: Int? = null,
    val hasItems: Boolean? = null,
    val attributesTitle: String? = null,
    val attributes: List<FormEntityAttribute>? = null,
    val isSearchMatch: Boolean? = null,
)
