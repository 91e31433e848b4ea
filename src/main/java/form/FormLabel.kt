/*
 * Serializable text label with an id; only title may be omitted.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class FormLabel(
    val id: String,
    val text: String,
    val title: String? = null,
)
