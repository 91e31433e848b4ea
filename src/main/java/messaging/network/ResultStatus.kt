package messaging.network

/**
 * The kind of a status message shown to the user (UiMessenger.showMessage).
 */
enum class ResultStatus {
    Success,
    Info,
    Warning,
    Error,
}
