package app.upload

import android.net.Uri
import app.files.model.PlatformFile
import app.ui.AppContext
import java.io.File

/** The file's bytes, to be sent: read through the content resolver for a content URI, else from the path. */
fun PlatformFile.toBody(): ByteArray {
    val uri = Uri.parse(path)
    return if (uri.scheme == "content" || uri.scheme == "file") {
        AppContext.context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    } else {
        File(path).readBytes()
    }
}
