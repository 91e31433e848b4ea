/*
 * Holds a deferred Unit job together with its load block.
 */
package app.forms

import app.aboutapp.AboutAppLoadBlock
import kotlinx.coroutines.Deferred

data class FetchJob(

    val job: Deferred<Unit>,
    val fetch: AboutAppLoadBlock
)
