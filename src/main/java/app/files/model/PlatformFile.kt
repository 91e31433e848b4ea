package app.files.model

import kotlinx.serialization.Serializable
import ids.generateId

@Serializable
data class PlatformFile(
    override val name: String,
    val path: String,
    override val size: Long?
) : FileItem {

    // Declared in the body, so it is serialized but not part of equals, hashCode or toString.
    // A fresh random id for each file.
    override val id: String = generateId().toString()

    /**
     * Takes size first and forwards to the primary constructor with the arguments reordered.
     */
    constructor(size: Long?, name: String, path: String) : this(
        name,
        path,
        size
    )
}
