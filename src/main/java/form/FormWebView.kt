package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Определение WebView на форме
 *
 * Definition of WebView in a form
 */
@Serializable
@SerialName("definitions.api.form.FormWebView")
public data class FormWebView internal constructor(
    val id: String,
    val htmlContent: String,
    val htmlBaseUrl: String? = null,
) {
}
