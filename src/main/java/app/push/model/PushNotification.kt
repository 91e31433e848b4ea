/*
 * Pairs a nullable payload, which must always be passed, with an optional receive time.
 */
package app.push.model

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

data class PushNotification @OptIn(ExperimentalTime::class) constructor(
    val timeReceived: Instant? = null,
    val payload: NotificationPayload?,
)
