package events

import dates.BirthDate

/**
 * Logout event whose only payload is a BirthDate, passed on as EntityInput.
 */
data class LogoutEvent(val date: BirthDate) : EntityInput
