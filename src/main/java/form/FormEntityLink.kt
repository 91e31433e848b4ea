package form

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object decodes.
 */
@Serializable()
public data class FormEntityLink(
  public val linkText: String? = null,
  public val url: String? = null,
  public val description: String? = null,
) {
  /** The link's text, as the attribute cells read it. */
  val label: String? get() = linkText
}
