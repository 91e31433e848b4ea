/*
 * Preview content-file state; toString prints it as Preview(text=...).
 */
package veltalix.models

data class PreviewState(val text: String) : ContentFileState {
    override fun toString(): String = "Preview(text=$text)"
}
