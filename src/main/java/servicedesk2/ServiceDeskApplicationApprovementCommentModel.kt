/*
 * Immutable value holding an approval comment's optional title and text.
 */
package servicedesk2

data class ServiceDeskApplicationApprovementCommentModel(
    val title: String?,
    val text: String?
) {

}
