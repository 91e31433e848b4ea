package analysis

/**
 * Result of an operation: holds the error, or null when the operation succeeded.
 */
class ErrorResult(val error: Throwable?) {

    fun isSuccess() = error == null

    /**
     * Both return this, so calls can be chained; exactly one of the two blocks runs.
     */
    suspend fun onSuccess(block: suspend (ErrorResult) -> Unit) = apply { if (isSuccess()) block(this) }
    suspend fun onFailure(block: suspend (ErrorResult) -> Unit) = apply { if (!isSuccess()) block(this) }
}
