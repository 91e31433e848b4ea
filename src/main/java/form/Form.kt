/*
 * Serializable form: title and items are required; submit URL, subtitle and three post-submit
 * settings default to null.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class Form(
    val submitUrl: String? = null,
    val title: String,
    val items: List<FormItem>,
    val afterSubmitUrl: String? = null,
    val afterSubmitMessage: String? = null,
    val afterSubmitStyle: SubmitStyle? = null,
    val subtitle: String? = null,
)
