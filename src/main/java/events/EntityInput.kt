package events

/**
 * An event that screens and view models pass on to whoever listens for app events.
 */
interface EntityInput
