/*
 * Holds an optional group, subgroup and filter list; each may be null.
 */
package app.forms

data class FormSearchableNavigation(
    val group: String?,
    val subGroup: String?,
    val filters: List<String>?
)
