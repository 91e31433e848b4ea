/*
 * Holds a fixed version of the text together with its error text.
 */
package app.inputfields

internal data class TextValidationResult(
  val fixedText: String,
  val errorText: String
)
