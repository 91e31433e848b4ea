/*
 * Expanded content-file state; toString prints it as Expanded(text=...).
 */
package veltalix.models

data class ExpandedState(val text: String) : ContentFileState {
    override fun toString(): String = "Expanded(text=$text)"
}
