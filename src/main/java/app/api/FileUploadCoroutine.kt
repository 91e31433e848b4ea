/*
 * Uploads a PlatformFile as a single multipart form part and decodes the server's reply as an
 * attachment. Each method builds per-part headers from the file's MIME type and URL-encoded name,
 * wraps the file body in multipart content, and posts it through the uploader's client to a path
 * built by buildUrl. It returns null when the reply is 204 No Content or when failure() returns
 * non-null; otherwise it reads the body as the attachment type. The two methods differ only in
 * endpoint path and result type.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.api

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodeURLParameter
import app.files.model.PlatformFile
import io.ktor.client.request.forms.formData
import app.helpers.getFileMimeType
import app.messaging.MessageAttachmentFile
import app.messaging.MessageAttachmentImage
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.request.url
import app.responses.failure
import io.ktor.util.reflect.TypeInfo
import app.upload.toBody
import kotlin.reflect.typeOf
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.MultiPartFormDataContent

class FileUploadCoroutine(
    private val uploader: ApiClient2,
    private val upload: PlatformFile,
) {

    /**
     * Posts the file to the generic file endpoint and returns the decoded MessageAttachmentFile,
     * or null when there is no content or the request failed.
     */
    suspend fun uploadFile(): MessageAttachmentFile? {
        val client = uploader.client
        val url = uploader.buildUrl("/files/upload/file")
        // These headers belong to the form part, not the request; the filename is URL-encoded, so
        // a space in the name is sent as %20.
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
        // formData receives the single part through the spread operator, and
        // MultiPartFormDataContent serialises the parts with its own boundary.
        val content = MultiPartFormDataContent(formData(*parts.toTypedArray()))
        val request =
            HttpRequestBuilder().apply {
                this.method = HttpMethod.Post
                this.body = content
                // The body is already multipart content, so no type info is given for serialising
                // it.
                this.bodyType = null
                this.url(url)
            }
        val response = HttpStatement(request, client).execute()
        // A 204 is checked before failure(), and both cases give the same null, so callers cannot
        // tell an empty reply from a failed one.
        if (
            response.status == HttpStatusCode.NoContent ||
            response.failure() != null
        ) {
            return null
        }
        val call = response.call
        // The reified type may be unavailable at runtime; the class alone is then used.
        val type =
            try {
                typeOf<MessageAttachmentFile>()
            } catch (e: Throwable) {
                null
            }
        // The decoded value is cast to the nullable attachment type, so a null body comes back as
        // null rather than throwing.
        return call.bodyNullable(TypeInfo(MessageAttachmentFile::class, type)) as MessageAttachmentFile?
    }

    /**
     * Repeats the uploadFile steps against the image endpoint and decodes the reply as
     * MessageAttachmentImage.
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
        val content = MultiPartFormDataContent(formData(*parts.toTypedArray()))
        val request =
            HttpRequestBuilder().apply {
                this.method = HttpMethod.Post
                this.body = content
                this.bodyType = null
                this.url(url)
            }
        val response = HttpStatement(request, client).execute()
        if (
            response.status == HttpStatusCode.NoContent ||
            response.failure() != null
        ) {
            return null
        }
        val call = response.call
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
