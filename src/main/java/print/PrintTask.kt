/*
 * Uploads one file to the API's print endpoint as a multipart form, naming the target printer and
 * copy count in the request URL.
 */
package print

import app.api.ApiClient2
import app.files.contentTypeOf
import app.files.io.channelProviderOf
import app.files.model.PlatformFile
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.escapeIfNeeded

@Suppress("unused")
class PrintTask(
    private val count: Int,
) {
    suspend fun submitPrint(client: ApiClient2, fileToPrint: PlatformFile, printerName: String, copies: Int): HttpResponse {
        return client.client.submitFormWithBinaryData(
            client.resolveUrl("/print/file"),
            formData {
                val headers = Headers.build {
                    append("Content-Type", contentTypeOf(fileToPrint))
                    // The file name is escaped only when needed, so unsafe characters cannot break
                    // the header value.
                    append("Content-Disposition", "filename=" + fileToPrint.name.escapeIfNeeded())
                }
                // The file goes in the form part named file, carrying the headers built above.
                append("file", channelProviderOf(fileToPrint), headers)
            },
        ) {
            // These are query parameters on the URL, not form fields.
            parameter("printerName", printerName)
            parameter("copies", copies)
        }
    }
}
