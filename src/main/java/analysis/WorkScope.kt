package analysis

/** The receiver of a job run as background work (CriticalNotificationJob's variant 1). */
interface WorkScope
