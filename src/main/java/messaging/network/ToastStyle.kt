package messaging.network

/**
 * How long a toast stays: Default is the long duration, Short the short one.
 */
enum class ToastStyle {
    Default,
    Short,
}
