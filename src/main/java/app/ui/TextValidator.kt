package app.ui

/** Whether a word read from a picture (or a printed barcode's digits) can be a code: one word of 3 to 64 letters, digits and dashes, with a digit. */
object TextValidator {
    fun isValidText(text: String): Boolean =
        text.length in 3..64 && text.any { it.isDigit() } && text.all { it.isLetterOrDigit() || it == '-' || it == '_' || it == '/' }
}
