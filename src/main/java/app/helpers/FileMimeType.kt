package app.helpers

import android.webkit.MimeTypeMap
import app.files.model.PlatformFile

/** The file's content type, from its name's extension (any bytes where the extension tells none). */
fun PlatformFile.getFileMimeType(): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
        ?: "application/octet-stream"
