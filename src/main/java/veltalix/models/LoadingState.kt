/*
 * Loading content-file state; toString prints it as Loading(text=...).
 */
package veltalix.models

data class LoadingState(val text: String) : ContentFileState {
    override fun toString(): String = "Loading(text=$text)"
}
