package app.files

import app.reflect.calls.ReadResult
import app.reflect.calls.ResultReader
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileScope(
        val file: File
) : ChatStatus {

    private val closed = AtomicBoolean(false)

    // A missing file on the first attempt is read once more if it exists by then.
    suspend fun readFile(): ReadResult {
        // Once close() has run, every later read fails before the file is touched; the flag is
        // never cleared.
        if(closed.get()) throw IllegalStateException("This scope has already been closed.")
        try{
            file.inputStream().use { return ResultReader.read(it) }
        }catch (e: FileNotFoundException) {
             if(file.exists()) file.inputStream().use { return ResultReader.read(it) }
        }
        // Reached only when the file was missing on both attempts; this result is returned instead
        // of an exception.
        return ReadResult(true)
    }

    /**
     * Final so subclasses cannot skip setting the flag.
     */
    final override fun close() {
        closed.set(true)
    }
}
