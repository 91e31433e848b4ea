package form

import kotlinx.serialization.Serializable

/**
 * fetchUrl is required; a missing strategy decodes as null.
 */
@Serializable
public data class FormEntityLazyAttributeValue(
    val fetchUrl: String,
    val strategy: FormEntityStrategy? = null
) {
    /** What a loaded value is keyed by: its fetch URL. */
    val key: String get() = fetchUrl
}
