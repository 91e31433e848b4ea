/*
 * Routes bound function references to concrete calls: one class serves many references, and
 * caseIndex, fixed at construction, picks which receiver method or inline block invoke runs on the
 * single argument. Each case casts receiver and input to the types it expects, so a mismatched
 * pairing fails with ClassCastException. Several cases start suspend work directly on a passed
 * Continuation, others launch view-model jobs, and the larger blocks filter table invalidations
 * for broadcast, reorder and prune a camera request queue, and build a client from a prototype
 * plus timeouts.
 */
package app.descriptors

import android.content.Context
import android.os.RemoteException
import android.util.Log
import androidx.camera.camera2.pipe.compat.RequestCloseAll
import androidx.compose.ui.layout.LayoutCoordinates
import app.callerid.ViewModelActionCoroutine
import app.firefighting.FirefightingIncidentSummaryModel
import app.firefighting.FirefightingProductSummaryModel
import app.servicedesk.ViewModelTask
import app.ui.CoroutineActionLambda
import app.ui.FavouritesRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import network.response.ApiModel
import veltalix.EntityActionSuspend
import viewmodels.base.BaseViewModel
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.forms.FormViewModel
import viewmodels.servicedesk.ServiceDeskSectionViewModel
import viewmodels.veltaLix.VeltaLixEntityViewModel
import java.util.concurrent.TimeUnit

/**
 * The first six parameters go unchanged to FunctionReferenceImpl, which keeps receiver as the
 * bound object that the cases below read.
 */
class ReceiverDispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> (receiver as al.p_2).N(input as ml.e_2)
        1 -> (receiver as al.p_2).O(input as ml.e_2)
        2 -> am.d_2.a(input as String)
        3 -> {
            val tableIds = input as Set<*>
            val tracker = receiver as androidx.room.p_2
            val lock = tracker.e
            lock.lock()
            // The wrapper list is copied while the lock is held and used after unlocking, so
            // remote broadcast calls never run under the tracker lock.
            val wrappers = try {
                tracker.d.values.toList()
            } finally {
                lock.unlock()
            }
            for (wrapper in wrappers) {
                val ids = wrapper.b
                // A single-id wrapper reports its whole set d on a match; with several ids, only
                // the names in c at matching positions are kept, e.g. ids [7, 9], c ["a", "b"] and
                // tableIds {9} give {"b"}.
                val invalidated: Set<String> = when (ids.size) {
                    0 -> emptySet()
                    1 -> if (tableIds.contains(ids[0])) wrapper.d else emptySet()
                    else -> buildSet {
                        ids.forEachIndexed { index, id ->
                            if (tableIds.contains(id)) {
                                add(wrapper.c[index])
                            }
                        }
                    }
                }
                if (invalidated.isNotEmpty()) {
                    // Broadcast the invalidated tables to the other instances
                    val client = wrapper.a.c as androidx.room.v_2
                    // When the flag in e is set, this wrapper is skipped and nothing is sent.
                    if (client.e.get()) {
                        continue
                    }
                    try {
                        client.g?.c(client.f, invalidated.toTypedArray())
                    } catch (e: RemoteException) {
                        Log.w("ROOM", "Cannot broadcast invalidation", e)
                    }
                }
            }
            Unit
        }

        4 -> (receiver as bm.j_2).q(input as ml.e_2)
        5 -> bm.h_2(receiver as bm.j_2, input as em.f_2)
        // These suspend cases run the call without interception on the given continuation and
        // return either its result or the suspended marker.
        6 -> suspend { ApiModel.fetch(receiver as ApiModel) }
            .startCoroutineUninterceptedOrReturn(input as Continuation<Any?>)

        7 -> {
            val repository = receiver as FavouritesRepository
            // The cached entry is deleted synchronously, before the favourites coroutine starts.
            repository.storage.cacheDao().delete("ppinfo-favourites")
            suspend { repository.getFavourites() }
                .startCoroutineUninterceptedOrReturn(input as Continuation<Any?>)
        }

        8 -> suspend { (receiver as FavouritesRepository).getFavourites() }
            .startCoroutineUninterceptedOrReturn(input as Continuation<Any?>)

        9 -> {
            val requests = input as MutableList<e0.e1_2>
            // Requests of type y2 are moved to the front, keeping their order
            val prioritized = ArrayList<e0.e1_2>()
            for (request in requests) {
                if (request is e0.y2) {
                    prioritized.add(request)
                }
            }
            requests.removeAll(prioritized)
            // Inserting the reversed list at index 0 keeps the original order: [A, y1, B, y2]
            // becomes [A, B], then [y2, A, B], then [y1, y2, A, B].
            for (request in prioritized.reversed()) {
                requests.add(0, request)
            }
            // Everything before the last close-all request is dropped
            val lastCloseAll = requests.indexOfLast { it is RequestCloseAll }
            // An index of 0 (close-all already first) or -1 (none) drops nothing; index 3 removes
            // the first three requests.
            if (lastCloseAll > 0) {
                val closeAll = requests[lastCloseAll] as RequestCloseAll
                repeat(lastCloseAll) {
                    val request = requests.removeAt(0)
                    val deferred: CompletableDeferred<*>? = when (request) {
                        is e0.a3_2 -> request.b
                        is RequestCloseAll -> request.a
                        else -> null
                    }
                    if (deferred != null) {
                        // Each dropped request's deferred is tied to the close-all's deferred
                        // through ds.k_2, and dropped b3_2 requests also get a(null) on their a.
                        closeAll.a.invokeOnCompletion(ds.k_2(deferred, 2))
                    }
                    if (request is e0.b3_2) {
                        request.a.a(null)
                    }
                }
            }
            // Requests made obsolete by a later request are pruned
            val pruned = LinkedHashSet<Int>()
            requests.forEachIndexed { index, request ->
                val next = index + 1
                var prunedBy: Int? = null
                // A b3_2 is pruned by the first later a3_2 whose camera is in its camera set, or
                // by a later b3_2 with the same id or a different camera set.
                if (request is e0.b3_2) {
                    val cameraId = request.a.a
                    val cameras = (request.b + d0.p_2(cameraId)).toSet()
                    for (later in next until requests.size) {
                        val other = requests[later]
                        val conflicts = when (other) {
                            is e0.a3_2 -> cameras.contains(d0.p_2(other.a))
                            is e0.b3_2 -> {
                                val otherId = other.a.a
                                val otherCameras = (other.b + d0.p_2(otherId)).toSet()
                                cameraId == otherId || cameras != otherCameras
                            }
                            else -> false
                        }
                        if (conflicts) {
                            prunedBy = later
                            break
                        }
                    }
                } else if (request is e0.a3_2) {
                    for (later in next until requests.size) {
                        val other = requests[later]
                        if (other is e0.a3_2 && other.a == request.a) {
                            prunedBy = later
                            break
                        }
                    }
                }
                if (prunedBy != null) {
                    val other = requests[prunedBy]
                    Log.d("CXCP", "$request is pruned by $other")
                    pruned.add(index)
                    // When one a3_2 prunes an earlier one with the same key, the earlier request
                    // is handed to the later one's completion through ds.k_2.
                    if (request is e0.a3_2 && other is e0.a3_2) {
                        other.b.invokeOnCompletion(ds.k_2(request, 3))
                    }
                }
            }
            val removed = ArrayList<e0.e1_2>()
            for (index in pruned.sorted()) {
                // Indexes were recorded against the unmodified list, so each removal is shifted by
                // the count already removed: pruned {1, 3} removes index 1, then index 2.
                removed.add(requests.removeAt(index - removed.size))
            }
            for (request in removed) {
                // Pruned b3_2 requests get a(null) on their a, as dropped ones did above.
                if (request is e0.b3_2) {
                    request.a.a(null)
                }
            }
            Unit
        }

        10 -> (receiver as em.e_2).onEvent(input as gm.g_2)
        11 -> {
            val viewModel = receiver as FirefightingViewModel
            val reference = (input as FirefightingProductSummaryModel).reference
            // Null or blank references launch nothing, while case 13 launches for any string.
            if (reference != null && !reference.isBlank()) {
                BaseViewModel.launchJob(viewModel, CoroutineActionLambda(viewModel, reference, null, 26))
            }
            Unit
        }

        12 -> {
            val viewModel = receiver as FirefightingViewModel
            val reference = (input as FirefightingIncidentSummaryModel).reference
            if (reference != null && !reference.isBlank()) {
                BaseViewModel.launchJob(viewModel, CoroutineActionLambda(viewModel, reference, null, 26))
            }
            Unit
        }

        13 -> {
            val viewModel = receiver as FirefightingViewModel
            BaseViewModel.launchJob(viewModel, CoroutineActionLambda(viewModel, input as String, null, 26))
            Unit
        }

        14 -> {
            val timeout = input as hh.e1_2?
            val config = (receiver as fh.d_2).e
            val prototype = fh.d_2.j.value as nn.t_2
            val builder = nn.s_2()
            builder.a = prototype.a
            builder.b = prototype.C
            builder.c.addAll(prototype.b)
            builder.d.addAll(prototype.c)
            builder.e = prototype.d
            builder.f = prototype.e
            builder.g = prototype.f
            builder.h = prototype.g
            builder.i = prototype.h
            builder.j = prototype.i
            builder.k = prototype.j
            builder.l = prototype.k
            builder.m = prototype.l
            builder.n = prototype.m
            builder.o = prototype.n
            builder.p = prototype.o
            builder.q = prototype.p
            builder.r = prototype.q
            builder.s = prototype.r
            builder.t = prototype.s
            builder.u = prototype.t
            builder.v = prototype.u
            builder.w = prototype.v
            builder.x = prototype.w
            builder.y = prototype.x
            builder.z = prototype.y
            builder.A = prototype.z
            builder.B = prototype.A
            builder.C = prototype.B
            // This later assignment replaces the value of a copied from the prototype.
            builder.a = tb.s_2(23)
            // config.a edits the builder before the timeouts are applied, so a non-null timeout
            // field overrides what config set for w, x or y.
            config.a.invoke(builder)
            if (timeout != null) {
                // Long.MAX_VALUE stands for no timeout, which is 0 here
                val connectTimeout = timeout.b
                if (connectTimeout != null) {
                    val millis = connectTimeout.toLong()
                    builder.w = on.f_2.b(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                }
                val socketTimeout = timeout.c
                if (socketTimeout != null) {
                    val millis = socketTimeout.toLong()
                    builder.x = on.f_2.b(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                    // The socket timeout is written to both x and y.
                    builder.y = on.f_2.b(if (millis != Long.MAX_VALUE) millis else 0L, TimeUnit.MILLISECONDS)
                }
            }
            nn.t_2(builder)
        }

        15 -> {
            val usedBytes = (input as Number).toLong()
            val context = (receiver as gd.b_2).a
            val preferences = context.getSharedPreferences("instanaPrefs", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putLong("data_used_till_date", usedBytes)
            // apply writes the preference asynchronously and does not report failure.
            editor.apply()
            Unit
        }

        16 -> {
            (receiver as gd.b_2).c((input as Number).toLong())
            Unit
        }

        17 -> {
            val dispatcher = receiver as h0.s_2
            // An h0.h_2 command calls b(null); an h0.l command starts a coroutine in e that runs
            // undispatched on the caller's thread until its first suspension; other commands are
            // ignored.
            for (command in input as List<h0.n_2>) {
                if (command is h0.h_2) {
                    dispatcher.b(null)
                    continue
                }
                if (command is h0.l) {
                    dispatcher.e.launch(
                        start = CoroutineStart.UNDISPATCHED,
                        block = g0.p_2(command, null, 1) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            Unit
        }

        18 -> suspend { (receiver as io.ktor.utils.io.g0_2).c() }
            .startCoroutineUninterceptedOrReturn(input as Continuation<Any?>)

        19 -> (receiver as ld.a_2).get((input as Number).toInt()) as kd.b_2
        20 -> {
            // Only the cast is checked; the value is not used.
            input as jd.m
            Unit
        }

        21 -> {
            val coordinates = input as LayoutCoordinates
            val holder = receiver as jd.n_2
            holder.b = coordinates
            val other = holder.c
            if (other != null) {
                // The callback fires only once both coordinates are known, always with b first and
                // c second, whichever arrived last.
                holder.a.invoke(jd.m(coordinates, other))
            }
            Unit
        }

        22 -> {
            val coordinates = input as LayoutCoordinates
            val holder = receiver as jd.n_2
            holder.c = coordinates
            val other = holder.b
            if (other != null) {
                holder.a.invoke(jd.m(other, coordinates))
            }
            Unit
        }

        23 -> (receiver as ol.h_2).o(input as String)
        24 -> {
            input as Continuation<*>
            (receiver as () -> Any?).invoke()
            Unit
        }

        25 -> {
            val viewModel = receiver as ServiceDeskSectionViewModel
            // These cases hand the string to a view-model coroutine object and launch it through
            // BaseViewModel.launchJob.
            BaseViewModel.launchJob(viewModel, ViewModelActionCoroutine(viewModel, input as String, null, 17))
            Unit
        }

        26 -> {
            val viewModel = receiver as ServiceDeskSectionViewModel
            BaseViewModel.launchJob(viewModel, ViewModelTask(viewModel, input as String, null, 0))
            Unit
        }

        27 -> {
            val viewModel = receiver as VeltaLixEntityViewModel
            BaseViewModel.launchJob(viewModel, EntityActionSuspend(viewModel, input as String, null, 1))
            Unit
        }

        // Case 28 and every unmatched index run the same form load.
        28 -> suspend { (receiver as FormViewModel).loadForm() }
            .startCoroutineUninterceptedOrReturn(input as Continuation<Any?>)

        else -> suspend { (receiver as FormViewModel).loadForm() }
            .startCoroutineUninterceptedOrReturn(input as Continuation<Any?>)
    }
}
