/*
 * Bundles four callback interfaces in one class. Each method casts the constructor's payload to
 * the type it needs, so a given instance is only usable through the interface whose payload type
 * it was built with. onImageAvailable keeps camera frames whose focus, exposure and white balance
 * have settled in a small buffer guarded by the block's lock, and closes every other frame.
 * attachCompleter, steered by kind, ties a completer to a Job or a CancellableTask and returns a
 * label for the future. onComplete cancels a ScheduledFuture, and create builds a database helper
 * from a Context.
 */
package app.camera

import android.content.Context
import android.util.Log
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraCaptureMetaData.AeState
import androidx.camera.core.impl.CameraCaptureMetaData.AfState
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.internal.CameraCaptureResultImageInfo
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.camera2.BaseFormAttribute
import app.camera2.PipeCameraPresence
import app.forms.ActionLambda
import app.logging.Logging
import app.sqlite2.DatabaseHelper
import app.tasks.CancellableTask
import app.tasks4.FutureResults
import app.util.CommonUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A payload of the wrong type makes the called method throw ClassCastException at its cast. kind
 * is read only by attachCompleter.
 */
public class MultiCallback(private val payload: Any, private val kind: Int) :
    ImageReaderProxy.OnImageAvailableListener, CallbackToFutureAdapter.Resolver<Any>, OnCompleteListener<Any>,
    SupportSQLiteOpenHelper.Factory {
    override fun onImageAvailable(reader: ImageReaderProxy) {
        val attribute = payload as BaseFormAttribute
        try {
            // A null result means no frame is queued, so the method returns without touching the
            // buffer. An IllegalStateException from here on is caught and logged below.
            val imageProxy = reader.acquireLatestImage() ?: return
            val block = attribute.polyBlock
            val info = imageProxy.imageInfo
            // Only CameraCaptureResultImageInfo carries capture metadata, so frames with any other
            // image info get null here and are closed further down.
            val metadata: CameraCaptureResult? =
                if (info is CameraCaptureResultImageInfo) info.cameraCaptureResult else null

            // Only frames with settled focus, exposure and white balance are buffered
            if (metadata != null) {
                val afState = metadata.afState
                // Both a locked and a passive focused state count as settled focus.
                val afLocked = (afState == AfState.LOCKED_FOCUSED || afState == AfState.PASSIVE_FOCUSED)
                val aeConverged = (metadata.aeState == AeState.CONVERGED)
                val awbConverged = (metadata.awbState == AwbState.CONVERGED)

                if (afLocked && aeConverged && awbConverged) {
                    var evictedImage: ImageProxy? = null

                    synchronized(block.lock) {
                        // When three or more frames are already held, removeOldest is called
                        // before the new frame goes to the front. Its result is closed only after
                        // the lock is released.
                        if (block.images.size >= 3) {
                            evictedImage = block.removeOldest()
                        }

                        block.images.addFirst(imageProxy)
                    }

                    // Closing outside the synchronized block keeps the lock held only for the
                    // buffer change. The newly added frame stays open because the buffer now holds
                    // it.
                    evictedImage?.close()
                    // Returning here skips the close below, which would otherwise release a frame
                    // the buffer still refers to.
                    return
                }
            }

            // Frames without metadata, or with focus, exposure or white balance not settled, are
            // released at once so they do not stay acquired from the reader.
            imageProxy.close()
        } catch (e: IllegalStateException) {
            // The failure is logged only when the CXCP tag is loggable at this level, and the
            // frame is dropped either way.
            if (Logging.isLoggable(6, "CXCP")) {
                Log.e("CXCP", "Failed to acquire latest image")
            }
        }
    }

    /**
     * The returned string is only a label for the resulting future. Completion itself is wired
     * through the completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        // kind selects which of the merged callbacks this instance stands for
        when (kind) {
            // With kind 2 the payload must be a Job, and the completer is handed to a handler
            // registered for that job's completion.
            2 -> {
                (payload as Job).invokeOnCompletion(ActionLambda(completer, 2))
                return "Job.asListenableFuture"
            }

            3 -> {
                val presence = payload as PipeCameraPresence
                presence.scope.launch {

                }
                return "FetchData for PipeCameraPresence0"

            }

            else -> {
                // Every kind other than 2 and 3, including 0 or negative values, treats the
                // payload as a CancellableTask. The direct executor runs propagation on whichever
                // thread completes the task.
                val task = payload as CancellableTask
                FutureResults.propagate(false, task, completer, CommonUtils.directExecutor())

                return "nonCancellationPropagating[$task]"
            }
        }
    }

    /**
     * The task's result is ignored. cancel(false) stops the scheduled future without interrupting
     * an action that is already running.
     */
    override fun onComplete(task: Task<Any>) {
        (payload as ScheduledFuture<*>).cancel(false)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = payload as Context
        val name = configuration.name
        val callback = configuration.callback
        // A null or empty name throws before any helper is constructed.
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return DatabaseHelper(context, name, callback, true, true)
    }
}
