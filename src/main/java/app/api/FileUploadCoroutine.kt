package app.api

import app.factory.HeadersBuilder
import app.factory.HttpMethod
import app.factory.HttpStatusCode
import app.factory.encodeURLParameter
import app.files.model.PlatformFile
import app.forms.formData
import app.helpers.getFileMimeType
import app.messaging.MessageAttachmentFile
import app.messaging.MessageAttachmentImage
import app.request.RequestBuilder
import app.request.url
import app.responses.failure
import app.typeinfo.TypeInfo
import app.upload.toBody
import kotlin.reflect.typeOf
import multipart.FormPart
import multipart.MultiPartFormContent

/**
 * Uploads one file through the client of ApiClient2. Each call builds a fresh multipart request
 * from the same file.
 */
class FileUploadCoroutine(
    private val uploader: ApiClient2,
    private val upload: PlatformFile,
) {

    suspend fun uploadFile(): MessageAttachmentFile? {
        val client = uploader.client
        val url = uploader.buildUrl("/files/upload/file")
        val headers =
            HeadersBuilder(0).apply {
                append(
                    "Content-Type",
                    upload.getFileMimeType(),
                )
                // The file name is URL-encoded so spaces, quotes or semicolons cannot break the
                // Content-Disposition header value.
                append(
                    "Content-Disposition",
                    "filename=${upload.name.encodeURLParameter()}",
                )
            }
                .build()
        val parts =
            listOf(
                FormPart(
                    key = "file".encodeURLParameter(),
                    value = upload.toBody(),
                    headers = headers,
                ),
            )
        val content = MultiPartFormContent(formData(*parts.toTypedArray()))
        val request =
            RequestBuilder().apply {
                this.method = HttpMethod.Post
                this.body = content
                this.bodyType = null
                this.url(url)
            }
        val response = RequestStatement(request, client).execute()
        // A 204 reply and any failure both yield null instead of throwing, so callers cannot tell
        // the two apart.
        if (
            response.status == HttpStatusCode.NoContent ||
            response.failure() != null
        ) {
            return null
        }
        val call = response.response()
        // The reified type may be unavailable at runtime; the class alone is then used.
        val type =
            try {
                typeOf<MessageAttachmentFile>()
            } catch (e: Throwable) {
                null
            }
        // TypeInfo pairs the class with the optional reified type. A null body decodes to null.
        return call.bodyNullable(TypeInfo(MessageAttachmentFile::class, type)) as MessageAttachmentFile?
    }

    /**
     * Builds the same request as uploadFile. Only the endpoint path and the decoded result type
     * differ.
     */
    suspend fun uploadImage(): MessageAttachmentImage? {
        val client = uploader.client
        val url = uploader.buildUrl("/files/upload/image")
        val headers =
            HeadersBuilder(0).apply {
                append(
                    "Content-Type",
                    upload.getFileMimeType(),
                )
                append(
                    "Content-Disposition",
                    "filename=${upload.name.encodeURLParameter()}",
                )
            }
                .build()
        val parts =
            listOf(
                FormPart(
                    key = "file".encodeURLParameter(),
                    value = upload.toBody(),
                    headers = headers,
                ),
            )
        val content = MultiPartFormContent(formData(*parts.toTypedArray()))
        val request =
            RequestBuilder().apply {
                this.method = HttpMethod.Post
                this.body = content
                this.bodyType = null
                this.url(url)
            }
        val response = RequestStatement(request, client).execute()
        // As in uploadFile, a 204 or failure returns null.
        if (
            response.status == HttpStatusCode.NoContent ||
            response.failure() != null
        ) {
            return null
        }
        val call = response.response()
        // The reified type may be unavailable at runtime; the class alone is then used.
        val type =
            try {
                typeOf<MessageAttachmentImage>()
            } catch (e: Throwable) {
                null
            }
        return call.bodyNullable(TypeInfo(MessageAttachmentImage::class, type)) as MessageAttachmentImage?
    }
}
