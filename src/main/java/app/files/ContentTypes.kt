package app.files

import app.files.model.PlatformFile
import io.ktor.http.ContentType
import io.ktor.http.defaultForFilePath

/** The media type of a file, told by its name's extension (octet-stream when unknown). */
fun contentTypeOf(file: PlatformFile): String = ContentType.defaultForFilePath(file.name).toString()
