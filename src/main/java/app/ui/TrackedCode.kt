package app.ui

import hw.CodeResult
import kotlin.time.TimeSource

/**
 * A code that the detector keeps across frames: how often and when it was last seen, whether it is frozen (confirmed
 * once, so kept), and whether it was already reported as preliminary.
 */
data class TrackedCode(
    val code: CodeResult,
    val occurrence: Int = 1,
    val lastOccurrence: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow(),
    val frozen: Boolean = false,
    val preliminaryTriggered: Boolean = false,
)
