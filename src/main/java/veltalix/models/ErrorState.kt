package veltalix.models

data class ErrorState(val text: String) : ContentFileState {
    val buttonText: String = "Повторить"

    /** The error text under the name the entity card reads. */
    val message: String get() = text

    /**
     * buttonText is constant, so hashing it still agrees with equals on text.
     */
    override fun hashCode(): Int = text.hashCode() * 31 + buttonText.hashCode()

    override fun toString(): String = "Error(text=$text, buttonText=$buttonText)"
}
