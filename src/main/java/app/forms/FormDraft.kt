/*
 * Holds a form session's id, its values map and active request values.
 */
package app.forms

data class FormDraft(
    val sessionId: String,
    val values: Map<Any?, Any?>,
    val activeRequestValues: List<Any?>
)
