/*
 * Runs one of two fixed SELECTs over the NotificationDAO table for a page holder. Which one
 * depends on the constructor that built the object. The topic constructor sets selector to 1 and
 * the id constructor sets it to 0. Each stores its string in key, and execute binds key as the
 * single parameter. Rows go through the mapper passed to execute, while the constructor's mapper
 * is handed to the superclass.
 */
package app.db.queries

import app.db.CursorValues
import app.value.QueryResult
import notifications3.PageHolder

class NotificationQuery : PageHolder {
  // 0 looks a notification up by id, 1 lists the notifications of a topic.
  val selector: Int
  val database: NotificationQueries
  /**
   * Either a notification id or a topic, depending on the constructor used; both statements bind
   * it the same way.
   */
  val key: String

  // The byte only tells this constructor apart from the id-based one.
  constructor(
      database: NotificationQueries,
      topic: String,
      mapper: (CursorValues) -> Any?,
      marker: Byte,
  ) : super(mapper) {
    selector = 1
    this.database = database
    key = topic
  }

  constructor(
      database: NotificationQueries,
      id: String,
      mapper: (CursorValues) -> Any?,
  ) : super(mapper) {
    selector = 0
    this.database = database
    key = id
  }

    override fun execute(mapper: (CursorValues) -> QueryResult<*>): QueryResult<*> {
        return when (selector) {
            // The id lookup matches on id; the branch below is taken for any selector other than 0
            // and returns rows newest first by timeReceived.
            0 -> database.driver.executeQuery(
                -1496389346,
                "SELECT NotificationDAO.id, NotificationDAO.title, NotificationDAO.expandedTitle, NotificationDAO.body, NotificationDAO.expandedBody, NotificationDAO.actionUrl, NotificationDAO.actionButtonText, NotificationDAO.topic, NotificationDAO.expandable, NotificationDAO.timeReceived, NotificationDAO.hasBeenRead\nFROM NotificationDAO\nWHERE id = ?",
                mapper,
                1,
            ) { bindString(0, key) }
            else -> database.driver.executeQuery(
                186384257,
                "SELECT NotificationDAO.id, NotificationDAO.title, NotificationDAO.expandedTitle, NotificationDAO.body, NotificationDAO.expandedBody, NotificationDAO.actionUrl, NotificationDAO.actionButtonText, NotificationDAO.topic, NotificationDAO.expandable, NotificationDAO.timeReceived, NotificationDAO.hasBeenRead\nFROM NotificationDAO\nWHERE topic = ?\nORDER BY timeReceived DESC",
                mapper,
                1,
            ) { bindString(0, key) }
        }
    }


    /**
     * Follows the same selector split as execute, so a selector that is not 0 reports the topic
     * statement.
     */
    override fun toString(): String {
      return when (selector) {
        0 -> "NotificationsDatabase.sq:getNotificationById"
        else -> "NotificationsDatabase.sq:selectNotificationsByTopic"
      }
    }


}
