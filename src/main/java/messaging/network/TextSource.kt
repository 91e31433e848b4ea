package messaging.network

/**
 * Plain text data source.
 */
class TextSource(
    val text: String,
) : ClassRegistry
