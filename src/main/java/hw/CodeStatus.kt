package hw

/** Whether a scanned code was resolved to something the app knows. */
enum class CodeStatus {
    Unknown,
    Found,
}
