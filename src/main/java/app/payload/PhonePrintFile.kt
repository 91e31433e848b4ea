/*
 * Serializable ScanEvent wrapping a PlatformFile, where id, name and size default to the file's
 * own values and copies defaults to 1.
 */
package app.payload

import app.files.model.PlatformFile
import kotlinx.serialization.Serializable

@Serializable
data class PhonePrintFile(
    val file: PlatformFile,
    override val id: String = file.id,
    val copies: Int = 1,
    override val name: String = file.name,
    override val size: Long? = file.size,
    val alreadyPrinted: Boolean = false
) : ScanEvent {
    /**
     * Passes exactly the primary constructor's default values.
     */
    constructor(file: PlatformFile) : this(file, file.id, 1, file.name, file.size, false)
}
