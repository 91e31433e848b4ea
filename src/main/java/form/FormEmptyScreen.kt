/*
 * Serializable empty-screen data: a required title, plus a description and image that are null by
 * default.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class FormEmptyScreen(val title: String, val description: String? = null, val image: String? = null)
