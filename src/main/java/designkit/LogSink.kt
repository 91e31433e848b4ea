package designkit

/** A button's loader: ENABLED shows the spinner in place of the content. */
enum class LogSink {
    DISABLED,
    ENABLED,
}
