/*
 * Carries error text plus optional button labels, a button link and an image as a serializable
 * record; every field is nullable with a null default, so any subset of them decodes.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.base.ErrorResponse")
data class ErrorResponse(
    val title: String? = null,
    val description: String? = null,
    val positiveButtonText: String? = null,
    val positiveButtonLink: String? = null,
    val negativeButtonText: String? = null,
    val neutralButtonText: String? = null,
    val image: String? = null
) {
    /**
     * Builds an error from only a title and description, passing null for every button field and
     * the image, the same values the primary defaults give.
     */
    constructor(title: String?, description: String?) : this(
        title = title,
        description = description,
        positiveButtonText = null,
        positiveButtonLink = null,
        negativeButtonText = null,
        neutralButtonText = null,
        image = null
    )
}
