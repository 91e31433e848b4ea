package app.files.io

import android.net.Uri
import app.files.model.PlatformFile
import app.ui.AppContext
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.utils.io.jvm.javaio.toByteReadChannel

/** The file's bytes for a multipart part, read from its content address when the part is sent. */
fun channelProviderOf(file: PlatformFile): ChannelProvider = ChannelProvider(file.size) {
    AppContext.context.contentResolver.openInputStream(Uri.parse(file.path))!!.toByteReadChannel()
}
