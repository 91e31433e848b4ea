package dashboard2

/** What the scanner does after a scan was handled: show its message, and whether handling failed. */
data class ScanResult(
    val shouldShowMessage: Boolean,
    val error: Boolean
)
