/*
 * A form field that keeps its chosen files in a state flow and counts as enabled when it is not
 * required or at least one file is chosen. onValueChange removes a file from that flow. configure
 * writes each file still selected as one multipart part named by the field id, reading the whole
 * file from its path. The constructor's files list only seeds the flow and does not change when
 * files are removed.
 */
package app.forms

import app.files.model.PlatformFile
import io.ktor.http.Headers
import io.ktor.http.escapeIfNeeded
import java.io.File
import java.net.URLConnection
import app.api.TaggedHolder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.FormPart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import kotlinx.coroutines.CoroutineScope

class FormFileItem(
    id: String,
    app: ServiceLocator,
    viewModelScope: CoroutineScope,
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
    val valueFlow: MutableStateFlow<List<PlatformFile>> = MutableStateFlow(files)
    val onChange: StateFlow<List<PlatformFile>> = valueFlow.asStateFlow()
    override val scope: CoroutineScope = viewModelScope
    val label: String = label
    override val hint: String get() = label
    override val isEnabled: Boolean
        get() = !isRequired || onChange.value.isNotEmpty()
    val isRequired: Boolean = required
    val buttonText: String = buttonText
    val bottomLabel: String = bottomLabel
    val max: Int = max
    val extensions: List<String> = extensions

    override val content = TaggedHolder(
        onChange,
        { onChange.value }
    )

    /** Takes [file] out of the selection. */
    fun onValueChange(file: PlatformFile) {
        // List minus drops only the first element equal to file; an absent file yields an equal
        // list, which the StateFlow does not emit again.
        valueFlow.value = valueFlow.value - file
    }

    override fun configure(builder: FormBuilder) {
        for (file in onChange.value) {
            val headers = Headers.build {
                // The type is guessed from the file name, falling back to generic binary when
                // nothing matches.
                append("Content-Type", URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
                append("Content-Disposition", "filename=${file.name.escapeIfNeeded()}")
            }
            // readBytes loads the entire file into memory and throws if the path cannot be read.
            builder.append(FormPart(id.escapeIfNeeded(), File(file.path).readBytes(), headers))
        }
    }
}
