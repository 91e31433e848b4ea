package app.ui

import hw.CodeResult
import kotlin.time.TimeSource

/**
 * A new occurrence starts at count 1, stamped with the current monotonic time mark.
 */
data class DetectedCodeOccurrence(
    val code: CodeResult,
    val occurrence: Int = 1,
    val lastOccurrence: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow(),
    val frozen: Boolean = false,
    val preliminaryTriggered: Boolean = false,
)
