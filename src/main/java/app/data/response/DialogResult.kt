package app.data.response

/**
 * The button that closed a dialog; Dismissed when it was closed without a button (back, outside
 * tap) or could not be shown.
 */
enum class DialogResult {
    Positive,
    Neutral,
    Negative,
    Dismissed,
}
