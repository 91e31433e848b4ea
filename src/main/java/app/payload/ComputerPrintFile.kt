/*
 * Serializable ScanEvent holding a file's id, name, nullable size and printed flag.
 */
package app.payload

import kotlinx.serialization.Serializable

@Serializable
data class ComputerPrintFile(
    override val id: String,
    override val name: String,
    override val size: Long?,
    val alreadyPrinted: Boolean = false
) : ScanEvent {
    /**
     * Takes size first; alreadyPrinted always starts false.
     */
    constructor(size: Long?, id: String, name: String) : this(id, name, size, false)
}
