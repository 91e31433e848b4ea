package app.ui

/** The detector's name for a code that it keeps across frames: the first commit's DetectedCodeOccurrence. */
typealias TrackedCode = DetectedCodeOccurrence
