/*
 * EntityInput event whose only payload is the submitted form's URL.
 */
package events

data class FormSubmitEvent(val formUrl: String) : EntityInput
