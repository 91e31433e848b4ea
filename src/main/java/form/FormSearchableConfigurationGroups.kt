package form

import kotlinx.serialization.Serializable

/** A titled group of the filter ids a searchable list offers. */
@Serializable
data class FormSearchableConfigurationGroups(
    val title: String? = null,
    val filters: List<String> = emptyList(),
)
