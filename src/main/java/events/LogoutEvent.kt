@file:OptIn(kotlin.time.ExperimentalTime::class)

package events

import kotlin.time.Instant

/**
 * Logout event whose only payload is an Instant, passed on as EntityInput.
 */
data class LogoutEvent(val date: Instant) : EntityInput
