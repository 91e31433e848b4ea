/*
 * Adapts both the HTTP callback and an OnFailureListener to one CancellableContinuation. A
 * response resumes it with a value, and each failure path resumes it with an exception.
 */
package app.network

import com.google.android.gms.tasks.OnFailureListener
import httpcall.Call
import httpclient.Callback
import httpclient.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ContinuationCallback(private val continuation: CancellableContinuation<Response>) : Callback, OnFailureListener {

    override fun onResponse(call: Call, response: Response) {
        // In this resume overload, the coroutine library calls the second argument if the
        // continuation is cancelled before the response is delivered.
        continuation.resume(response, AboutAppRefreshBlock.INSTANCE)
    }

    override fun onIoFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(it: Exception) {
        // Skips the resume once the continuation is cancelled or finished, since resuming twice
        // throws IllegalStateException.
        if (continuation.isActive) {
            // Resumes with the exception so it is rethrown in the suspended caller
            continuation.resumeWithException(it)
        }
    }
}
