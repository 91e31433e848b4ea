package status

/**
 * Load status of a service's data; the approvals service starts in Success.
 */
sealed class LoadState {
    object Success : LoadState()
}
