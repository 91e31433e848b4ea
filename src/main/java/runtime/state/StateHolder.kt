/*
 * StateHolder is one Logger class that plays several unrelated roles, chosen by the integer kind
 * that each constructor sets. Each role keeps its objects in the two untyped slots, first and
 * second. Every method casts those slots to the types its role's constructor stored, so a method
 * only works on a holder of the matching kind and otherwise fails with a ClassCastException. Some
 * slots are filled lazily: the lock channel for kind 21 and the backend map for kind 4 are created
 * on the first call and then reused. The approvals calls use the ServiceLocator in first to reach
 * the API client and the event bus.
 */
package runtime.state

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.BaseBundle
import android.util.Log
import android.util.SparseIntArray

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery

import app.approvals.models.ApprovalActionModel
import app.approvals.models.DetailedApprovalModel
import app.data.response.BaseEnumType as Group

import events.EntityInput as AppEvent
import events.MessageEvent

import io.ktor.client.plugins.logging.Logger
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

import mappers.ApprovalMappers

import status.LoadState

import unnamed.ServiceLocator

class StateHolder : Logger {

    /**
     * This is fixed at construction and tells which casts of first and second are valid for this
     * instance.
     */
    @JvmField
    val kind: Int

    /**
     * What this holds depends on kind: a ServiceLocator for 23, the lock-file path for 21, the
     * fallback Logger for 12, the Context for 4 and the FileChannel for 22.
     */
    @JvmField
    var first: Any? = null

    /**
     * For kind 12 this holds the reflected Method, for 4 the cached backend map, for 21 the opened
     * FileChannel and for 22 the FileLock.
     */
    @JvmField
    var second: Any? = null

    /**
     * kind picks the containers: 16 holds two SparseIntArrays and 24 (the event bus) a shared flow
     * with its read-only view. The library kinds' containers stand in StateHolder.2.kt.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            24 -> {
                // A MutableSharedFlow with default settings has no replay or buffer, so emit
                // suspends until every subscriber takes the event, and an event emitted with no
                // subscribers is lost.
                val mutableSharedFlow = MutableSharedFlow<AppEvent>()
                first = mutableSharedFlow
                second = mutableSharedFlow.asSharedFlow()
            }
        }
    }

    /**
     * The arguments come in the order second, then first, which is the reverse of the
     * four-argument constructor.
     */
    constructor(kind: Int, secondValue: Any?, firstValue: Any?) {
        this.kind = kind
        second = secondValue
        first = firstValue
    }

    constructor(kind: Int, firstValue: Any?, flag: Boolean, secondValue: Any?) {
        this.kind = kind
        first = firstValue
        second = secondValue
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(secondValue: Any?, kind: Int) {
        this.kind = kind
        second = secondValue
    }

    /**
     * The approvals service's (kind 23) load status, kept in second.
     */
    val state: StateFlow<LoadState>
        get() = second as StateFlow<LoadState>

    constructor(locator: ServiceLocator) {
        kind = 23
        first = locator
        second = MutableStateFlow(LoadState.Success)
    }

    constructor(path: String) {
        kind = 21
        // Only the path is stored here, with ".lck" appended, so "out/data" becomes
        // "out/data.lck"; second stays null until lockOutputFile opens the channel.
        first = path + ".lck"
    }

    /**
     * The lookup needs a declared static i(String, String); when it is missing, second stays null
     * and log always uses the fallback.
     */
    constructor(logClass: Class<*>, fallback: Logger) {
        kind = 12
        first = fallback
        var method: Method? = null
        try {
            // getDeclaredMethod sees only methods declared on logClass itself, not inherited ones,
            // and the parameter types must be exactly (String, String).
            method = logClass.getDeclaredMethod("i", String::class.java, String::class.java)
        } catch (error: Throwable) {
            // Without the method, messages go to the fallback logger.
        }
        second = method
    }

    constructor(context: Context) {
        kind = 4
        second = null
        // Leaving second null makes loadBackendFactory build and cache the backend map on its
        // first call.
        first = context
    }

    companion object {

        @JvmStatic
        fun countChunks(count: Int, limit: Int): Int {
            // Example: count 7 and limit 3 bring current to 3 after items 3 and 6, giving 2
            // chunks; the leftover current of 1 fails the final 1 + 1 > 3 test, so 2 is returned.
            var current = 0
            var chunks = 0
            for (i in 0 until count) {
                current++
                if (current == limit) {
                    chunks++
                    current = 0
                } else if (current > limit) {
                    chunks++
                    current = 1
                }
            }
            return if (current + 1 > limit) chunks + 1 else chunks
        }

        @JvmStatic
        fun acquireCrossProcessLock(context: Context): StateHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                // The file name is fixed inside the app's files directory, so every process of the
                // app contends for the lock on the same file.
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // FileChannel.lock blocks until it obtains an exclusive lock on the whole file.
                lock = channel.lock()
                // The channel goes into first and the lock into second, which matches the casts in
                // releaseLock.
                return StateHolder(22, channel, false, lock)
            } catch (error: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are absorbed here; any
                // other throwable is rethrown unchanged.
                if (error !is IOException && error !is Error && error !is OverlappingFileLockException) {
                    throw error
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
                // Whatever was acquired is undone, the lock before its channel, with close errors
                // ignored; the null result tells the caller to proceed without the lock.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }

    fun clearCounts() {
        (first as SparseIntArray).clear()
    }

    @Throws(IOException::class)
    fun lockOutputFile() {
        val filePath = first as String
        // When a channel is already held, the call does nothing, so repeated calls keep the same
        // lock.
        if (second as FileChannel? == null) {
            try {
                val file = File(filePath)
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                // The channel is stored before lock() runs so that the catch block can close it if
                // locking throws.
                second = channel
                channel?.lock()
            } catch (e: Throwable) {
                (second as FileChannel?)?.close()
                // Resetting second to null lets a later call try again from scratch.
                second = null
                throw IllegalStateException("Unable to lock file: '$filePath'.", e)
            }
        }
    }

    /**
     * The event bus's (kind 24) read-only view of its events, kept in second.
     */
    val events: SharedFlow<AppEvent>
        get() = second as SharedFlow<AppEvent>

    suspend fun emitValue(event: AppEvent) {
        (first as MutableSharedFlow<AppEvent>).emit(event)
    }

    fun releaseLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * The action is POSTed for the given approval, and only after execute returns without throwing
     * is a MessageEvent emitted on the locator's event bus.
     */
    suspend fun sendApprovalAction(action: ApprovalActionModel, approvalId: String) {
        val locator = first as ServiceLocator
        val client = locator.api.apiClient
        val actionId = action.id
        val comment = action.comment
        val httpClient = client.client
        val url = client.buildUrl("/approvals/approval/$approvalId/action/$actionId")
        val request = HttpRequestBuilder()
        val method = HttpMethod.Post
        request.url(url)
        // The comment travels as a URL query parameter, not in the request body.
        request.parameter("comment", comment)
        request.method = method
        // The response is not read here.
        HttpStatement(request, httpClient).execute()
        locator.eventBus.emitValue(MessageEvent(""))
    }

    /**
     * Messages go to the reflected static method with the tag "Ktor Client", or to the fallback
     * logger when no method was found or when the invocation throws.
     */
    override fun log(message: String) {
        val logger = first as Logger
        val loggerMethod = second as Method?
        if (loggerMethod == null) {
            logger.log(message)
            return
        }
        try {
            // The receiver is null because the looked-up method is static.
            loggerMethod.invoke(null, "Ktor Client", message)
        } catch (error: Throwable) {
            logger.log(message)
        }
    }

    fun loadBackendFactory(name: String): CctBackendFactory? {
        // The backend map is built once and cached in second, so an empty result is cached as well
        // and is not retried.
        if (second as Map<*, *>? == null) {
            val context = first as Context
            var metadata: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<String, String>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only String values under keys starting with "backend:" are read; for
                    // "backend:pkg.Factory" = "a, b", both "a" and "b" map to "pkg.Factory", and
                    // when names repeat, the last key iterated wins.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val trimmed = part.trim()
                            if (trimmed.isNotEmpty()) {
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            second = backends
        }
        // A name with no entry returns null without any class loading.
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            // The named class has to be a CctBackendFactory subclass with a no-argument
            // constructor; the reflection failures caught below are logged and lead to null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    suspend fun fetchPartsList(): List<Group> {
        val client = (first as ServiceLocator).api.apiClient
        val entries = client.getApprovalSystems()
        // Missing ids or names become empty strings, so every DTO still yields a Group.
        return entries.map { dto -> Group(dto.id ?: "", dto.name ?: "") }
    }

    suspend fun fetchInfoList(group: Group): List<DetailedApprovalModel> {
        val client = (first as ServiceLocator).api.apiClient
        // The group's enumValue selects the approvals to fetch, and each result is converted by
        // ApprovalMappers.toModel in the order received.
        val details = client.getApprovals(group.enumValue)
        return details.map { ApprovalMappers.toModel(it) }
    }
}
