/*
 * A received push notification that derives a display label from its receive time. The init block
 * converts both now and timeReceived to the system default zone and compares their dates.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package notifications2

import app.forms.Identifiable
import dates.DateFormatting
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class PushNotificationModel(
    override val id: String,
    val title: String,
    val body: String,
    val expandedTitle: String?,
    val expandedBody: String?,
    val expandable: Boolean,
    val actionUrl: String?,
    val actionButtonText: String?,
    val topic: String,
    val timeReceived: Instant,
    val hasBeenRead: Boolean
): Identifiable {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode and toString, and
     * it is fixed when the object is built.
     */
    val timeLabel: String

    init {
        val zone = TimeZone.currentSystemDefault()
        val today = Clock.System.now().toLocalDateTime(zone).date
        val received = timeReceived.toLocalDateTime(zone)
        val time = DateFormatting.formatTime(received)

        // Messages from today show only the time, older ones the date as well
        timeLabel = if (received.date == today) {
            "Сегодня в $time"
        } else {
            // Any other day, even yesterday, gets the full date followed by the time.
            DateFormatting.formatDate(received) + " " + time
        }
    }
}
