package form

import kotlinx.serialization.Serializable

/**
 * fetchUrl is required; a missing strategy decodes as null.
 */
@Serializable
public data class FormEntityLazyAttributeValue(
    val fetchUrl: String,
    val strategy: FormEntityStrategy? = null
)
