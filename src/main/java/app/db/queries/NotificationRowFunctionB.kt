/*
 * Singleton eleven-argument function that builds a NotificationRow. It takes three non-null
 * strings, then a Long, four nullable strings, one non-null string and two nullable strings.
 */
package app.db.queries

import kotlin.jvm.functions.Function11

object NotificationRowFunctionB
    : Function11<String, String, String, Long, String?, String?, String?, String?, String, String?, String?, NotificationRow> {
        // No conversion happens: each argument goes to the constructor at its own position.
        override fun invoke(
          p0: String,
          p1: String,
          p2: String,
          p3: Long,
          p4: String?,
          p5: String?,
          p6: String?,
          p7: String?,
          p8: String,
          p9: String?,
          p10: String?,
        ) = NotificationRow(
          p0,
          p1,
          p2,
          p3,
          p4,
          p5,
          p6,
          p7,
          p8,
          p9,
          p10,
        )
      }
