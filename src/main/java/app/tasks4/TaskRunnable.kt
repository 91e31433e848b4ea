/*
 * Runs one of several unrelated jobs on whatever thread executes it, picking the job by the
 * integer kind given at construction and casting target and payload to the types that job expects.
 * Most kinds forward a finished or failed future, callable or task to a continuation, callback or
 * completion source. Kind 9 is a worker for a SequentialExecutor that drains its queue. During
 * that drain target is reused to hold the runnable currently executing, and toString reads it. A
 * kind paired with mismatched target or payload types fails with a ClassCastException when run.
 */
package app.tasks4

import adapters.FutureGetters
import app.capture.tasks.ValueConsumer
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.tasks.TaskCompletionSource
import concurrency.SequentialExecutor
import constraints.ConstraintTracking
import core.ConfigDefaults
import core.Logger2
import drawables.DrawableHost
import errors.CheckException
import app.errors2.StatusException
import app.reorderable.FontRequest
import keys.CacheKeys
import kotlinx.coroutines.CancellableContinuation
import listenable.CancellableTask
import model.WorkSpec
import registry.CacheStore
import ru.telvolin.design.Input
import mlkit.runtime.CleanupReference
import mlkit.runtime.WorkRequestBuilder
import scheduling.WorkScheduler
import session.ProviderSession
import app.banner.StateButtonMode
import typefaces.FontCallback
import views.StateButtonViews
import androidx.room.x0_2
import androidx.room.z_2
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View

// A Runnable whose behaviour is chosen by kind; target and payload hold the state each kind works on.
public class TaskRunnable : Runnable {
    /**
     * Selects the branch in run and toString; values 0 to 13 have their own branches and any other
     * value falls to the view-updating branch.
     */
    public val kind: Int
    /**
     * Mutable because kind 9 overwrites it with each runnable taken from the queue and clears it
     * after that runnable finishes.
     */
    public var target: Any?
    public val payload: Any?

    public constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    public constructor(kind: Int, payload: Any?, flag: Boolean, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    public constructor(executor: SequentialExecutor) {
        this.kind = 9
        this.payload = executor
        this.target = null
    }

    // Runs queued tasks until the queue is empty. State 4 means a worker is running, 1 means idle.
    public fun drainQueue() {
        // Example: with two queued tasks and state 1, the first pass sets state 4 and adds one to
        // runCount, runs both tasks, then finds the queue empty, sets state 1 and returns.
        val executor = payload as SequentialExecutor
        var interrupted = false
        var hasSetRunning = false
        try {
            while (true) {
                synchronized(executor.queue) {
                    // State is claimed only once per call, so runCount counts worker starts rather
                    // than tasks.
                    if (!hasSetRunning) {
                        // Another worker already holds the queue, so this call leaves the draining
                        // to it.
                        if (executor.state == 4) {
                            return
                        }
                        executor.runCount += 1L
                        executor.state = 4
                        hasSetRunning = true
                    }
                    // Polling and the empty check happen under the queue lock, so a task added
                    // after this worker sets idle is seen by the next worker, not lost.
                    target = executor.queue.poll() as Runnable?
                    if (target == null) {
                        executor.state = 1
                        return
                    }
                }
                // Clears the interrupt flag before each task so one task's interrupt does not
                // reach the next, but remembers it so it can be restored on exit.
                interrupted = interrupted or Thread.interrupted()
                try {
                    (target as Runnable).run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from one task is logged and draining continues; an Error
                    // leaves the loop and reaches the kind 9 branch.
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable $target", e)
                } finally {
                    target = null
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    public override fun run() {
        when (kind) {
            0 -> {
                val source = target as Future<Any?>
                val callback = payload as ContinuationCase0
                var data: Any? = null
                try {
                    // On failure the callback gets the cause of an ExecutionException when there
                    // is one, otherwise the caught throwable itself; Errors are passed on too
                    // instead of being thrown.
                    data = FutureResults.getDone(source)
                } catch (c: ExecutionException) {
                    val cause = c.cause
                    if (cause == null) {
                        callback.onFailure(c)
                        return
                    }

                    callback.onFailure(cause)
                    return
                } catch (c: RuntimeException) {
                    callback.onFailure(c)
                    return
                } catch (c: Error) {
                    callback.onFailure(c)
                    return
                }
                callback.onSuccess(data)
                return
            }

            1 -> {
                val cont = payload as CancellableContinuation<Any?>
                val task = target as CancellableTask
                // A cancelled task cancels the continuation without reading its value.
                if (task.isCancelled) {
                    cont.cancel()
                    return
                }
                try {
                    val result = FutureGetters.awaitValue(task)
                    cont.resumeWith(Result.success(result))
                } catch (exe: ExecutionException) {
                    val cause = exe.cause
                    if (cause == null) {
                        // An ExecutionException without a cause is not forwarded; it raises
                        // CheckException on this thread instead.
                        throw CheckException()
                    } else {
                        cont.resumeWith(Result.failure(cause))
                        return
                    }
                }
                return
            }

            2 -> {
                val request = target as FontRequest
                val typeface = payload as Typeface
                val cb = request.callback as FontCallback?
                if (cb != null) {
                    // With no callback set the retrieved typeface is dropped.
                    cb.onFontRetrieved(typeface)
                }
                return
            }
            3 -> {
                val consumer = target as ValueConsumer<Any?>
                val value = payload
                consumer.accept(value)
                return
            }

            4 -> {
                val refQueue = target as ReferenceQueue<*>
                val references = payload as Set<*>
                // Blocks on the reference queue until the set is empty; if no more references are
                // enqueued while the set is non-empty, the loop never returns.
                while (!references.isEmpty()) {
                    try {
                        val ref = refQueue.remove() as CleanupReference
                        // Only a reference whose removal from its references collection succeeds
                        // is cleared; others are skipped.
                        if (!ref.references.remove(ref)) {
                            continue
                        }
                        ref.clear()
                    } catch (ignore: InterruptedException) {
                    }
                }
                return
            }

            5 -> {
                val task = target as Callable<*>
                val completion = payload as TaskCompletionSource<Any?>
                var data: Any? = null
                try {
                    data = task.call()
                } catch (e: StatusException) {
                    completion.setException(e)
                    return
                } catch (ex: Exception) {
                    val e = StatusException(ex, "Internal error has occurred when executing ML Kit tasks")
                    completion.setException(e)
                    return
                }
                completion.setResult(data)
                return
            }

            6 -> {
                val builder = target as WorkRequestBuilder
                val completion = payload as TaskCompletionSource<Any?>
                // Each run takes one from the pending count; the state check fails if the count
                // drops below zero.
                val count = (builder.pendingCount as AtomicInteger).decrementAndGet()
                Preconditions.checkState(count >= 0)
                // Only the run that brings the count to zero resets the builder and clears its
                // running flag; the completion source is given a null result in every case.
                if (count == 0) {
                    builder.reset()
                    (builder.running as AtomicBoolean).set(false)
                }
                zzrr.zza()
                completion.setResult(null)
                return
            }

            7 -> {
                val executor = target as z_2
                // The check requires that no thread was recorded before this one is swapped in.
                Preconditions.checkState((executor.d as AtomicReference<Thread?>).getAndSet(Thread.currentThread()) == null)
                val r = payload as Runnable
                try {
                    r.run()
                } catch (t: Throwable) {
                    // The record is cleared and the follow-up call made on failure as on success;
                    // a failure during that cleanup is attached to the original throwable as
                    // suppressed, and the original is rethrown.
                    try {
                        (executor.d as AtomicReference<Thread?>).set(null)
                        executor.f()
                    } catch (suppressed: Throwable) {
                        t.addSuppressed(suppressed)
                    }
                    throw t
                }
                (executor.d as AtomicReference<Thread?>).set(null)
                executor.f()
                return
            }

            8 -> {
                val session = payload as ProviderSession
                val store = session.owner.store as CacheStore
                val uuid = target as String
                var work: WorkSpec? = null
                // The spec is read under the store lock; tracking is skipped when there is none or
                // its config equals the default.
                synchronized(store.lock) {
                    val entry = store.lookup(uuid)
                    if (entry != null) {
                        work = entry.spec
                    }
                }
                val wr = work
                if (wr == null || ConfigDefaults.DEFAULT == wr.config) {
                    return
                }
                val self = payload as ProviderSession
                // The spec and its tracking job are stored under the same key inside one locked
                // block, so the two maps are updated together.
                synchronized(self.lock) {
                    self.trackedSpecs.put(CacheKeys.keyOf(wr), wr)
                    val r0 = ConstraintTracking.trackConstraints(session.constraintsTracker, wr, session.taskExecutor.dispatcher, session)
                    self.trackedJobs.put(CacheKeys.keyOf(wr), r0)
                }
                return
            }

            9 -> {
                val sequential = payload as SequentialExecutor
                try {
                    drainQueue()
                } catch (th: Error) {
                    // Only Errors reach here because drainQueue logs RuntimeExceptions; the state
                    // returns to idle before rethrowing so a later worker can claim the queue.
                    synchronized(sequential.queue) {
                        sequential.state = 1
                    }
                    throw th
                }
                return
            }

            10 -> {
                try {
                    val inner = payload as Runnable
                    inner.run()
                } finally {
                    val source = target as x0_2
                    synchronized(source.e) { source.a() }
                }
                return
            }

            11 -> {
                val source = target as CancellableTask
                val continuation = payload as FutureHolder
                try {
                    val result = FutureResults.getUninterruptibly(source)
                    val cb = continuation.completer
                    if (cb != null) {
                        cb.set(result)
                    }
                } catch (cancelled: CancellationException) {
                    // Cancellation of the source cancels the holder without interrupting; a null
                    // completer is skipped in both the success and failure cases.
                    continuation.cancel(false)
                } catch (exe: ExecutionException) {
                    val failure = exe.cause
                    val cb = continuation.completer
                    if (cb != null) {
                        cb.setException(failure)
                    }
                } finally {
                    // The input reference is cleared whatever the outcome.
                    continuation.input = null
                }
                return
            }

            12 -> {
                Logger2.get().debug(WorkScheduler.TAG, "Scheduling work ${(target as WorkSpec).id}")
                val scheduler = payload as WorkScheduler
                // The spec is logged by id before being handed to the scheduler's delegate.
                scheduler.delegate.schedule(target as WorkSpec)
                return
            }

            13 -> {
                val host = payload as DrawableHost
                host.invalidateDrawable(target as Drawable)
                return
            }

            else -> {
                val input = target as Input
                // Drops any other posting of this runnable before updating the buttons.
                input.removeCallbacks(this)
                val buttons = payload as StateButtonViews
                // The state button is hidden when the edit text has focus or the mode is NONE;
                // otherwise it is shown.
                if (buttons.editText.isFocused || input.getState() == StateButtonMode.NONE) {
                    buttons.stateButton.visibility = View.GONE
                } else {
                    buttons.stateButton.visibility = View.VISIBLE
                }
                // The action button shows only when the state button is hidden and a drawable is
                // set; for example an unfocused field in a mode other than NONE shows the state
                // button and hides the action button.
                buttons.actionButton.visibility =
                    if (buttons.stateButton.visibility == View.VISIBLE || buttons.actionButton.drawable == null) View.GONE else View.VISIBLE
                if (Input.a(input)) {
                    input.removeCallbacks(this)
                    return
                }
                input.g(buttons.editButton, input.isEnabled)
                return
            }
        }
    }

    public override fun toString(): String {
        when (kind) {
            0 -> {
                // Only kinds 0 and 9 have their own text; every other kind uses the default Object
                // form.
                return TaskRunnable::class.java.simpleName + "," + (payload as ContinuationCase0?)
            }

            9 -> {
                val running = target as Runnable?
                if (target != null) {
                    return "SequentialExecutorWorker{running=$running}"
                }

                // States 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING; any other value prints
                // null.
                when ((payload as SequentialExecutor).state) {
                    1 -> {
                        return "SequentialExecutorWorker{state=IDLE}"
                    }

                    2 -> {
                        return "SequentialExecutorWorker{state=QUEUING}"
                    }

                    3 -> {
                        return "SequentialExecutorWorker{state=QUEUED}"
                    }

                    4 -> {
                        return "SequentialExecutorWorker{state=RUNNING}"
                    }

                    else -> return "SequentialExecutorWorker{state=null}"
                }
            }
        }
        return super.toString()
    }
}
