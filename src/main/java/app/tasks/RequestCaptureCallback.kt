/*
 * Matches capture results back to pending requests. On completion or failure it reads the request
 * number from the result, then takes the controller's lock. Under that lock it settles every
 * queued signal numbered up to that number, in queue order, and releases one limiter slot for
 * each.
 */
package app.tasks

import d0.CaptureCallback
import d0.CaptureFailure
import d0.CaptureResult2
import camera.CaptureHandler

class RequestCaptureCallback(private val requestLimiter: ActionController) :
    CaptureCallback {

  override fun onCaptureCompleted(
      requestMetadata: CaptureResult2,
      timestamp: Long,
      handler: CaptureHandler,
  ) {
    if (requestLimiter.limiter.count == 0) {
      // No requests are pending, so there is nothing to match.
      return
    }

    // Results without a request number leave the queue untouched.
    requestMetadata.get(requestNumberKey)?.let { nonNullRequestNo ->
      requestLimiter.apply {
                synchronized(lock) {
                  // Only the head is checked. For pending 3, 4, 6 and result 5, signals 3 and 4
                  // settle and 6 stays queued.
                  while (requests.isNotEmpty() && requests.first().requestNo <= nonNullRequestNo) {
                    requests.first().signal.complete(Unit)
                    requests.removeFirst()
                    // Each removed request releases exactly one slot.
                    limiter.release()
                  }
                }
              }
    }
  }

  override fun onCaptureFailed(
      result: CaptureResult2,
      timestamp: Long,
      failure: CaptureFailure,
  ) {
    if (requestLimiter.limiter.count == 0) {
      return
    }

    result.get(requestNumberKey)?.let { requestNo ->
      requestLimiter.apply {
                synchronized(lock) {
                  // One exception is shared by every signal failed in this pass.
                  val exception =
                      Throwable("Failed in framework level with CaptureFailure.reason = ${failure.reason}")
                  // Earlier-numbered requests still pending are failed too, not only the reported
                  // one.
                  while (requests.isNotEmpty() && requests.first().requestNo <= requestNo) {
                    requests.first().signal.completeExceptionally(exception)
                    requests.removeFirst()
                    limiter.release()
                  }
                }
              }
    }
  }
}
