package app.result

/**
 * The outcome of a deferred call: a value or the throwable it ended with.
 */
abstract class Result
