/*
 * Acts as the base for form elements. Subclasses supply an id, hint, content, enabled state and
 * coroutine scope, and write themselves into a ktor FormBuilder through configure.
 */
package app.forms

import io.ktor.client.request.forms.FormBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.api.TaggedHolder

abstract class BaseFormAttribute {


    abstract val id: String
    abstract val hint: String?
    abstract val scope: CoroutineScope
    abstract val content: TaggedHolder?

    abstract fun configure(builder: FormBuilder)
    abstract val isEnabled: Boolean


    /**
     * The block receives the launched coroutine's own scope, so coroutines it starts become
     * children of that job.
     */
    fun startLoading(block: suspend (CoroutineScope) -> Unit) {
        scope.launch { block(this) }
    }

    /** Runs [block] in the form's scope, as long as the form lives. */
    fun launch(block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)
}
