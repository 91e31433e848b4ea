/*
 * Singleton three-argument function that packs an id and an optional title and body, in that
 * order, into a NotificationParams.
 */
package app.db.queries

import kotlin.jvm.functions.Function3

object NotificationParamFunction : Function3<String, String?, String?, NotificationParams> {
  override fun invoke(
    id: String,
    title: String?,
    body: String?,
  ): NotificationParams = NotificationParams(
    id,
    title,
    body,
  )
}
