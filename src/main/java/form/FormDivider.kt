/*
 * Serializable form divider whose only, and required, property is its id.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
public data class FormDivider(
    val id: String
)
