/*
 * Attachment summary with a count and untyped file entries. Count is stored separately, so nothing
 * keeps it equal to files.size.
 */
package servicedesk2

data class ServiceDeskAttachmentModel (
    val count: Int,
    val files: List<Any>
) {

}
