/*
 * Plain data holder for one notification row, with optional expanded texts and action, a topic,
 * receipt time and read flag.
 */
package app.db.queries

data class NotificationDAO(
  val id: String,
  val title: String,
  val expandedTitle: String?,
  val body: String,
  val expandedBody: String?,
  val actionUrl: String?,
  val actionButtonText: String?,
  val topic: String,
  val expandable: Boolean,
  val timeReceived: Long,
  val hasBeenRead: Boolean,
)
