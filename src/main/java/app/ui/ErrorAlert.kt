/*
 * Holds an error dialog's image, title, description, up to three button labels, a retry flag and
 * optional suspend actions for two buttons.
 */
package app.ui

data class ErrorAlert(
    val image: Int?,
    var title: String,
    var description: String,
    var positiveButtonText: String,
    var negativeButtonText: String? = null,
    var neutralButtonText: String? = null,
    val allowUserRetry: Boolean,
    var neutralButtonAction: (suspend (Any, Any) -> Boolean)? = null,
    val positiveButtonAction: (suspend (Any, Any) -> Boolean)? = null,
)
