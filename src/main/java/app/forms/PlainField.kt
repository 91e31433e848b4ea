/*
 * A form entry with only an id. It appends nothing to the form, has no content holder and an empty
 * hint, and is always enabled.
 */
package app.forms

import app.api.TaggedHolder
import io.ktor.client.request.forms.FormBuilder
import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator

class PlainField(
    override val id : String,
    app: ServiceLocator,
    override val scope: CoroutineScope
): BaseFormAttribute() {
    override fun configure(formBuilder: FormBuilder) {
    }

    override val content: TaggedHolder? get() = null

    private val label = ""
    override val hint: String get() = label


    override val isEnabled: Boolean
        get() = true

}
