package app.permission

/**
 * The outcome of one grant request, as GrantRequestActivity reports it to PermissionManager.
 */
enum class RequestResult {
    GRANTED,
    DENIED,
    DENIED_ALWAYS,
    ERROR,
}
