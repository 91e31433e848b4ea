package analysis

/**
 * How a failed request is shown to the user: a blocking alert or a passing toast.
 */
enum class AlertLevel {
    Alert,
    Toast,
}
