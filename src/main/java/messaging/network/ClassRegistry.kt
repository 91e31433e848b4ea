package messaging.network

/**
 * Where the data of a message or upload comes from: plain text or a stream.
 */
interface ClassRegistry
