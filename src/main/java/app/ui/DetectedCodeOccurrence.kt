package app.ui

import detection.CodeResult
import time.BirthDate
import time.TimeSource

/**
 * A new occurrence starts at count 1, stamped with the current system time.
 */
data class DetectedCodeOccurrence(
    val code: CodeResult,
    val occurrence: Int = 1,
    val lastOccurrence: BirthDate = TimeSource.system.now(),
    val frozen: Boolean = false,
    val preliminaryTriggered: Boolean = false,
)
