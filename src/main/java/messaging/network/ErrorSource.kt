package messaging.network

/**
 * Whatever runs a request through ErrorHandler.context: it says whether a failure is shown to the
 * user (a view model only while its screen is appeared).
 */
interface ErrorSource {
    fun shouldHandleErrors(): Boolean
}
