/*
 * Bundles a form with its address and a suspend submit handler.
 */
package app.forms

import app.coroutine.SuspendTaskLambda
import form.Form

data class LocalForm(
    val formUrl: String,
    val form: Form,
    val submitHandler: SuspendTaskLambda,
)
