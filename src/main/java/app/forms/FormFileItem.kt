package app.forms

import app.calendar2.ActionDispatcher
import app.files.model.PlatformFile
import app.factory.HeaderBuilder
import app.factory.HeaderValues
import app.files.toRequestBody
import app.helpers.CommonUtils
import app.api.TaggedHolder
import multipart.FormBuilder
import multipart.FormPart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import messaging.scope.ViewModelScope

class FormFileItem(
    id: String,
    app: ServiceLocator,
    viewModelScope: ViewModelScope,
    label: String,
    required: Boolean,
    files: List<PlatformFile>,
    buttonText: String,
    bottomLabel: String,
    max: Int,
    extensions: List<String>
) : BaseFormAttribute() {

    override val id: String = id
    val files: List<PlatformFile> = files
    /**
     * files keeps the initial list, while valueFlow holds the current selection that configure
     * reads.
     */
    val valueFlow: MutableStateFlow<List<PlatformFile>> = MutableStateFlow(files)
    val onChange: StateFlow<List<PlatformFile>> = valueFlow.asStateFlow()
    override val scope: ViewModelScope = viewModelScope
    override val label: String = label
    override val isEnabled: Boolean
        get() = !isRequired || onChange.value.isNotEmpty()
    val isRequired: Boolean = required
    val buttonText: String = buttonText
    val bottomLabel: String = bottomLabel
    val max: Int = max
    val extensions: List<String> = extensions

    override val content = TaggedHolder(
        onChange,
        ActionDispatcher(this, 27)
    )

    override fun configure(builder: FormBuilder) {
        // Adds one part per file, all under the same encoded field name. An empty selection adds
        // nothing.
        for (file in onChange.value) {
            val headers = HeaderBuilder(0).apply {
                put("Content-Type", CommonUtils.getFileMimeType(file))
                // The filename is encoded before going into the header.
                put("Content-Disposition", "filename=${HeaderValues.encode(file.name)}")
            }.build()
            builder.parts.add(FormPart(HeaderValues.encode(id), file.toRequestBody(), headers))
        }
    }
}
