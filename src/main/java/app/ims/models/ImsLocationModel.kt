/*
 * Holds one location row: display texts, parent id, expansion and loading flags, nesting level,
 * and child items of any Identifiable type.
 */
package app.ims.models

import app.forms.Identifiable

data class ImsLocationModel(
    override val id: String,
    val name: String?,
    val attributesTitle: String?,
    val attributes: List<String>?,
    val parentId: String?,
    val tapLink: String?,
    val isExpanded: Boolean,
    val isLoading: Boolean,
    val nestingLevel: Int,
    val items: List<Identifiable>?,
    val hasItems: Boolean,
    val isSearchMatch: Boolean,
) : Identifiable
