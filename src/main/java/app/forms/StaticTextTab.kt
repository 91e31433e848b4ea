package app.forms

import io.ktor.client.request.forms.FormBuilder
import app.api.TaggedHolder
import unnamed.ServiceLocator
import kotlinx.coroutines.CoroutineScope

/**
 * Элемент формы с текстом; в сборщик формы ничего не добавляет и всегда доступен.
 */
class StaticTextTab(
    override val id: String,
    app: ServiceLocator,
    viewModelScope: CoroutineScope,
    override val hint: String?,
    val text: String,
) : BaseFormAttribute() {

    override val scope: CoroutineScope = viewModelScope

    override val isEnabled: Boolean = true

    override fun configure(builder: FormBuilder) {
    }

    /**
     * Content is always null, so only the text property carries this tab's text.
     */
    override val content: TaggedHolder? get() = null
}
