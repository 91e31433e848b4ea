package app.theme2

/** Whether a button shows its icon and label (IDLE) or a spinner in their place (LOADING). */
enum class LoaderState {
    IDLE,
    LOADING,
}
