/*
 * Combines several roles in one abstract class, chosen by the constructor used and recorded in
 * variant, with payload, extra and subject holding different types in each role. The Class
 * constructor builds a WorkSpecEntry, which buildRequest checks, labels and copies under a fresh
 * UUID. The queue constructors keep a counter and a flag for submit, which runs a callable through
 * the queue with cancellation. The key-manager constructor builds a map from primitive class to
 * factory for getPrimitive. buildRequest, submit and getPrimitive cast payload to their own role's
 * type, so calling one on another role throws ClassCastException.
 */
package mlkit.runtime

import androidx.compose.material.s0_2
import androidx.core.view.c_2
import androidx.room.z_2

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.c0_2
import com.google.crypto.tink.shaded.protobuf.i_2

import media.CodecListReader

import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import screens.ScreenTabsContent

import collections.ListUtils
import content.ContentBlock
import data.DataSource
import errors.ProcessingException
import info.Details
import input.InputFrame
import keys.PrimitiveProvider
import model.WorkSpecEntry
import app.util3.AppUtils
import text.TextUtils2
import work.ConfigDefaults
import work.CoroutineBuilders
import work.WorkData

abstract class WorkRequestBuilder {
    // Selects which role the other fields play: 0 task runner, 1 key manager, 2 work request, 3 described holder
    val variant: Int
    var payload: Any?
    val extra: Any?
    var subject: Any?

    constructor() {
        variant = 0
        payload = AtomicInteger(0)
        extra = AtomicBoolean(false)
        subject = z_2()
    }

    /**
     * Needs the Class constructor, since payload must be a WorkSpecEntry. createRequest runs
     * first, before payload is replaced by the copy below.
     */
    open fun buildRequest(): CoroutineBuilders {
        val request = createRequest()

        val constraints = (payload as WorkSpecEntry).constraints
        val hasOtherConstraints = constraints.hasContentTriggers()
            || constraints.requiresDeviceIdle
            || constraints.requiresCharging
            || constraints.requiresBatteryNotLow
        val spec = payload as WorkSpecEntry
        // An expedited spec may carry only network and storage constraints and no initial delay;
        // otherwise require throws IllegalArgumentException.
        if (spec.expedited) {
            require(!hasOtherConstraints) { "Expedited jobs only support network and storage constraints" }
            require(spec.initialDelay <= 0L) { "Expedited jobs cannot be delayed" }
        }
        val label = spec.label
        if (label == null) {
            // Label is the last dot-separated part of the worker class name, at most 127 characters
            val parts = TextUtils2.split(spec.workerClassName, arrayOf("."), 6)
            val str = if (parts.size == 1) {
                parts[0] as String
            } else {
                ListUtils.last(parts) as String
            }
            spec.label = if (str.length > 127) TextUtils2.take(127, str) else str
        } else if (label.length > 127) {
            (payload as WorkSpecEntry).label = TextUtils2.take(127, label)
        }
        // The fresh UUID becomes both subject and the id of the copied spec, so every build leaves
        // the builder holding a new id.
        val uUIDRandomUUID = UUID.randomUUID()
        this.subject = uUIDRandomUUID
        val str2 = uUIDRandomUUID.toString()
        val other = payload as WorkSpecEntry
        this.payload = WorkSpecEntry(
            str2,
            other.state,
            other.workerClassName,
            other.mergerClassName,
            WorkData(other.input),
            WorkData(other.output),
            other.initialDelay,
            other.interval,
            other.flexDuration,
            ConfigDefaults(other.constraints),
            other.attemptCount,
            other.backoffPolicy,
            other.backoffDelay,
            other.lastEnqueueTime,
            other.minRetention,
            other.scheduleRequestedAt,
            other.expedited,
            other.quotaPolicy,
            other.periodCount,
            nextScheduleOverride = other.nextScheduleOverride,
            overrideGeneration = other.overrideGeneration,
            stopReason = other.stopReason,
            label = other.label,
            backoffOnInterruption = other.backoffOnInterruption
        )

        return request
    }

    open fun submit(executor: Executor, callable: Callable<*>, token: CancellationToken): Task<Any?> {
        // Throws IllegalStateException unless the counter in payload is above 0; both queue
        // constructors start it at 0.
        Preconditions.checkState((payload as AtomicInteger).get() > 0)
        // A token that is already cancelled gets a cancelled task without touching the queue.
        if (token.isCancellationRequested) {
            return Tasks.forCanceled()
        }
        val source = CancellationTokenSource()
        // The returned task is tied to the internal source's token, and TaskExecutor and TaskCall
        // also receive that source.
        val completionSource = TaskCompletionSource<Any?>(source.token)
        val taskExecutor = TaskExecutor(executor, token, source, completionSource)
        (subject as z_2).e(TaskCall(this, token, source, callable, completionSource), taskExecutor)
        return completionSource.task
    }

    open fun mode(): Int = 1

    @Throws(GeneralSecurityException::class)
    open fun getPrimitive(key: a_2, primitiveClass: Class<*>): Any? {
        // A primitive class with no registered factory throws IllegalArgumentException, not
        // GeneralSecurityException.
        val factory = (payload as Map<*, *>)[primitiveClass] as PrimitiveProvider?
            ?: throw IllegalArgumentException(
                "Requested primitive class " + primitiveClass.canonicalName + " not supported."
            )
        return factory.create(key)
    }

    override fun toString(): String =
        when (variant) {
            // Only the described-holder role prints its details; every other role uses the default
            // Object text.
            3 -> javaClass.simpleName + ": " + details()
            else -> super.toString()
        }

    constructor(queue: z_2) {
        variant = 0
        payload = AtomicInteger(0)
        extra = AtomicBoolean(false)
        subject = queue
    }

    /**
     * Described-holder role: subject, payload and extra keep the source, view and reader as given.
     */
    constructor(source: DataSource, view: c_2, reader: CodecListReader) {
        variant = 3
        subject = source
        payload = view
        extra = reader
    }

    constructor(workerClass: Class<*>) {
        variant = 2
        subject = UUID.randomUUID()
        val id = (subject as UUID).toString()
        val workerClassName = workerClass.name
        payload = WorkSpecEntry(id, workerClassName = workerClassName)
        // extra holds a set containing the worker class name.
        extra = AppUtils.newSet(arrayOf(workerClass.name))
    }

    constructor(keyClass: Class<*>, factories: Array<PrimitiveProvider>) {
        variant = 1
        subject = keyClass
        val map = HashMap<Any?, Any?>()
        for (factory in factories) {
            val primitiveClass = factory.primitiveClass
            // Two factories for the same primitive class are rejected, so each key in the map has
            // exactly one factory.
            if (map.containsKey(primitiveClass)) {
                throw IllegalArgumentException(
                    s0_2.l(
                        primitiveClass,
                        StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")
                    )
                )
            }
            map[primitiveClass] = factory
        }
        // Keeps the first factory's primitive class as the default; with no factories it is
        // Void::class.java.
        extra = if (factories.isNotEmpty()) {
            factories[0].primitiveClass
        } else {
            Void::class.java
        }
        payload = Collections.unmodifiableMap(map)
    }

    abstract fun createRequest(): CoroutineBuilders

    abstract fun details(): Details

    abstract fun getName(): String

    abstract fun content(): ContentBlock

    abstract fun screenTabs(): ScreenTabsContent

    @Throws(ProcessingException::class)
    abstract fun prepare()

    @Throws(c0_2::class)
    abstract fun parseKey(bytes: i_2): a_2

    abstract fun release()

    @Throws(ProcessingException::class)
    abstract fun process(input: InputFrame): Any?

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(key: a_2)
}
