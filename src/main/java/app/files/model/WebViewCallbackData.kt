/*
 * Serializable action and payload strings; either may be absent, defaulting to null.
 */
package app.files.model

import kotlinx.serialization.Serializable

@Serializable
data class WebViewCallbackData(
    val action: String? = null,
    val payload: String? = null
)
