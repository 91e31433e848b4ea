@file:OptIn(kotlin.time.ExperimentalTime::class)

package events

import kotlin.time.Instant as BirthDate

/**
 * Logout event whose only payload is a BirthDate, passed on as EntityInput.
 */
data class LogoutEvent(val date: BirthDate) : EntityInput
