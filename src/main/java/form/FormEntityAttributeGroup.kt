/*
 * Serializable attribute group keyed by a required id; every other field is optional and defaults
 * to null, so input may leave it out.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class FormEntityAttributeGroup(
    val id: String,
    val label: String? = null,
    val lazy: Boolean? = null,
    val attributes: List<FormEntityAttribute>? = null,
    val layout: SerialListEntry? = null,
    val emptyScreen: FormEmptyScreen? = null,
    val fetchUrl: String? = null,
    val selectedTab: FormEntityAttributeGroupTabStateStyle? = null,
    val unselectedTab: FormEntityAttributeGroupTabStateStyle? = null,
)
