package app.files.model

import app.helpers.CommonUtils
import kotlinx.serialization.Serializable
import pages.approvals.LambdaDispatcher

@Serializable
data class PlatformFile(
    override val name: String,
    val path: String,
    override val size: Long?
) : FileItem {

    // Declared in the body, so it is serialized but not part of equals, hashCode or toString
    override val id: String = CommonUtils.functionRef(LambdaDispatcher(12)) as String? ?: ""

    /**
     * Takes size first and forwards to the primary constructor with the arguments reordered.
     */
    constructor(size: Long?, name: String, path: String) : this(
        name,
        path,
        size
    )
}
