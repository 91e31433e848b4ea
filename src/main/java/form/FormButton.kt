/*
 * Serializable form button under a fixed serial name; the no-argument constructor gives a Submit
 * button with preset id and text.
 */
package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.form.FormButton")
data class FormButton(
    val id: String,
    val buttonText: String,
    val buttonType: ButtonType
) {
    constructor() : this("add-button", "Продолжить", ButtonType.Submit)
}
