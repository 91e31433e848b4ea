/*
 * Supplies a function that resolves a file's canonical absolute path and builds a CodecListReader
 * from it, so links and relative segments that lead to the same file yield the same path.
 */
package app.files

import java.io.File

object CanonicalPathMapper {
    val instance: (File) -> CodecListReader = { file ->
        CodecListReader(file.canonicalFile.absolutePath)
    }

}
