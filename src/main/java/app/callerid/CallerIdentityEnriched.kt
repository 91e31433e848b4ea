/*
 * Pairs a caller identity with the user row chosen for it.
 */
package app.callerid

import app.model.CallerIdentity
import app.ui.actions.UserRowViewModel

data class CallerIdentityEnriched(
    val callerIdentity: CallerIdentity,
    val user: UserRowViewModel?
)
