/*
 * Holds text with optional button labels; the extra button's action defaults to returning null.
 */
package app.data.response


data class GenericContent(
    val text: String,
    val buttonText: String? = null,
    val additionalButtonText: String? = null,
    val additionalButtonAction: () -> Any? = { null }
) : SeparatorWidget
