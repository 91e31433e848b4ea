package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/** The app's waits: 20 seconds, 3 minutes, and how long a sent message waits for its reply. */
object TimeoutDurations {
    val defaultTimeout: Duration = 20.seconds
    val longTimeout: Duration = 3.minutes
    val replyWait: Duration = 20.seconds
}
