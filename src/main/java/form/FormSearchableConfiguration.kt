/*
 * Serializable setup for a searchable form list: its groups and filters are required, while title,
 * subtitle and search placeholder may be omitted.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
public data class FormSearchableConfiguration(
    val groups: List<FormSearchableConfigurationGroups>,
    val filters: FormSearchableConfigurationFilters,
    val title: String? = null,
    val subtitle: String? = null,
    val searchPlaceholder: String? = null
)
{
    /**
     * Builds a configuration with no groups, a fixed title and no search placeholder, keeping only
     * the given filters and subtitle.
     */
    constructor(filters: FormSearchableConfigurationFilters, subtitle: String?) : this(
        groups = listOf(),
        filters = filters,
        title = "Ход согласования",
        subtitle = subtitle,
        searchPlaceholder = null
    )
}
