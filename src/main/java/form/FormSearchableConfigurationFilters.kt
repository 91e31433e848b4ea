package form

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Keys may be null and values stay raw JSON, so any filter shape decodes.
 */
@Serializable
public data class FormSearchableConfigurationFilters(
    val filters: Map<String?, JsonElement>
)
{
    // "filters" stays required when deserializing; only code may create an empty instance
    constructor() : this(emptyMap())
}
