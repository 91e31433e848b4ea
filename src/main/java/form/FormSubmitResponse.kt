/*
 * Post-submit URL, message and style, each nullable and defaulting to null when absent.
 */
package form

import kotlinx.serialization.Serializable

@Serializable()
public data class FormSubmitResponse(
  public val afterSubmitUrl: String? = null,
  public val afterSubmitMessage: String? = null,
  public val afterSubmitStyle: SubmitStyle? = null,
)
