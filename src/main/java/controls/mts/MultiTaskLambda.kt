/*
 * Runs one of nine small bodies chosen by the branch number. They clear a text state, drop focus
 * and the keyboard, merge builder defaults into an outgoing request, look up schedule items,
 * rebuild a preferences object, load recent searches, handle a flow error, or build a History
 * entry. A caller first makes an instance holding captured values in firstArg and secondArg, then
 * calls invoke with three arguments. invoke casts those arguments and builds a fresh instance with
 * the same branch, holding the values that branch needs. It then runs that instance's
 * invokeSuspend at once with Unit, which reads only firstArg and secondArg.
 */
package controls.mts

import android.util.Log

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import app.state.History

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import otp.OneTimePasswordModel

import schedule.DutyScheduleState

import unnamed.ServiceLocator

import viewmodels.duty.DutyScheduleViewModel
import viewmodels.forms.FormSearchableViewModel

/**
 * Several suspend lambda bodies in one class; [branch] picks the body that
 * [invoke] and [invokeSuspend] run.
 */
class MultiTaskLambda(arity : Int,
                      val branch: Int,
                      continuation : Continuation<Any?>?):
        jj.i_2(arity, continuation),
        sj.o_2 {

    /**
     * Its type depends on branch: a MutableState for 0 and 5, a Throwable for 7, a History or null
     * for the last case. A value of the wrong type makes the casts in invokeSuspend throw
     * ClassCastException.
     */
    var firstArg : Any? = null
    var secondArg : Any? = null

    /**
     * Fixes arity at 3 to match invoke's three parameters and stores both values at once. Cases 0,
     * 1 and 5 use it.
     */
    constructor(first : Any?, second : Any?, continuation: Continuation<Any?>?, branch : Int) :
            this(3, branch, continuation) {
        firstArg = first
        secondArg = second
    }

    /**
     * Leaves firstArg null. Each invoke case that uses this constructor (2, 3, 6, 7) sets firstArg
     * right after construction, before invokeSuspend runs.
     */
    constructor(second : Any?, continuation: Continuation<Any?>?, branch : Int) :
            this(3, branch, continuation) {
        secondArg = second
    }

    /**
     * Each case takes the call's values from p1 or p2 and the continuation from p3, then runs a
     * new instance rather than this one. This instance's fields are therefore never changed and it
     * can be invoked again.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any branch value outside 0 to 7 falls to the else case, which builds the new instance
        // with branch 8 so that invokeSuspend takes its History case.
        return when (branch) {
            0 -> {
                val context: CoroutineScope = p1 as CoroutineScope
                val continuation: Continuation<Any?> = p3 as Continuation<Any?>
                val state = firstArg as MutableState<String?>
                val text = secondArg as String
                MultiTaskLambda(state, text, continuation, 0)
                    .invokeSuspend(kotlin.Unit)
            }
            1 -> {
                val context: PressGestureScope = p1 as PressGestureScope
                val continuation: Continuation<Any?> = p3 as Continuation<Any?>
                val focusManager = firstArg as FocusManager
                val keyboardController = secondArg as SoftwareKeyboardController?
                MultiTaskLambda(focusManager, keyboardController, continuation, 1)
                    .invokeSuspend(kotlin.Unit)
            }
            2 -> {
                val context: ei.e_2 = p1 as ei.e_2
                val continuation: Continuation<Any?> = p3 as Continuation<Any?>
                val config = secondArg as hh.f_2
                val lambda = MultiTaskLambda(config, continuation, 2)
                // p1 goes into firstArg while the captured config stays in secondArg, the layout
                // that case 2 of invokeSuspend reads.
                lambda.firstArg = context
                lambda.invokeSuspend(kotlin.Unit)
            }
            3 -> {
                val state = p1 as DutyScheduleState
                // p2 becomes firstArg for the lookup, and the captured view model is carried over
                // in secondArg.
                val key = p2 as vm.t_2
                val continuation = p3 as Continuation<Any?>
                val vm = secondArg as DutyScheduleViewModel
                val lambda = MultiTaskLambda(vm, continuation, 3)
                lambda.firstArg = key
                lambda.invokeSuspend(kotlin.Unit)
            }
            4 -> {
                val context = p1 as o3.e_2
                val state = p2 as q3.b_2
                val continuation = p3 as Continuation<Any?>
                // Both values come from the call arguments; this instance's captured fields play
                // no part in this case.
                MultiTaskLambda(arity = 3, branch = 4, continuation)
                    .also { it.firstArg = context }
                    .also { it.secondArg = state }
                    .invokeSuspend(kotlin.Unit)
            }
            5 -> {
                val context: CoroutineScope = p1 as CoroutineScope
                val continuation: Continuation<Any?> = p3 as Continuation<Any?>
                val state = firstArg as MutableState<String?>
                val viewModel = secondArg as OneTimePasswordModel
                MultiTaskLambda(state, viewModel, continuation, 5)
                    .invokeSuspend(kotlin.Unit)
            }
            6 -> {
                val context: ServiceLocator = p1 as ServiceLocator
                val continuation: Continuation<Any?> = p3 as Continuation<Any?>
                val lambda = MultiTaskLambda(
                    secondArg as FormSearchableViewModel, continuation, branch = 6
                )
                lambda.firstArg = context
                lambda.invokeSuspend(kotlin.Unit)
            }
            7 -> {
                val collector: kotlinx.coroutines.flow.FlowCollector<Unit> =
                    p1 as kotlinx.coroutines.flow.FlowCollector<Unit>
                val error = p2 as Throwable
                val continuation: Continuation<Any?> = p3 as Continuation<Any?>

                val lambda = MultiTaskLambda(
                    secondArg as v.z_2,
                    continuation,
                    /* branch */ 7
                )
                // The error from p2 goes into firstArg and the captured value stays in secondArg,
                // as case 7 of invokeSuspend expects.
                lambda.firstArg = error
                lambda.invokeSuspend(kotlin.Unit)
            }
            else -> {
                val currentHistory = p1 as History?
                val newEntry = p2
                val continuation: Continuation<Any?> = p3 as Continuation<Any?>

                MultiTaskLambda(arity = 3, branch = 8, continuation)
                    .also { it.firstArg = currentHistory }
                    .also { it.secondArg = newEntry }
                    .invokeSuspend(kotlin.Unit)
            }
        }
    }

    /**
     * Every case works only from firstArg and secondArg and returns its value directly.
     */
    override fun invokeSuspend( result : Any?) : Any? {
        when (branch) {
            0 -> {
                val text = firstArg as MutableState<String?>
                val textValue = secondArg as String
                // Clears the state when it no longer matches the captured text. A state of "abc"
                // with text "abd" becomes null, while "abc" with "abc" is left as it is.
                if (text.value != textValue) {
                    text.value = null
                }
                return Unit
            }

            1 -> {
                val focusManager = firstArg as FocusManager
                val keyboardController = secondArg as SoftwareKeyboardController?
                focusManager.clearFocus()
                // The controller may be null, in which case only the focus is cleared.
                keyboardController?.hide()
                return Unit
            }

            2 -> {
                val sink = firstArg as ei.e_2

                // The URL text is read before anything changes, so the log line at the end shows
                // the URL both before and after the merge.
                val originalUrl = (sink.a as ph.c_2).a.toString()
                val tempBuilder = hh.e_2()
                val config = secondArg as hh.f_2
                val outgoingRequest = sink.a as ph.c_2

                val defaultHeadersFromBlock = tempBuilder.a
                val outgoingHeaders = outgoingRequest.c
                // The holder is filled and the X0 value taken before config.a runs on the builder,
                // so the loop below walks the entries as they stood before config.a.
                ak.e_2.e(defaultHeadersFromBlock, outgoingHeaders)
                val headersMap = defaultHeadersFromBlock.b as MutableMap<String, List<String>>
                val defaultHeadersImmutable = defaultHeadersFromBlock.X0()

                // config.a receives the fresh builder, so whatever it sets there is what the steps
                // below merge into the outgoing request.
                config.a.invoke(tempBuilder)

                // For each earlier entry, a name for which p returns null is put back with its
                // earlier values. A name whose values differ, other than Cookie, is rebuilt. Equal
                // names and Cookie are left as they are.
                for (entry in defaultHeadersImmutable.g() as Set<Map.Entry<String, List<String>>>) {
                    val name = entry.key
                    val defaultValues = entry.value
                    val outgoingValues = defaultHeadersFromBlock.p(name)
                    if (outgoingValues == null) {
                        defaultHeadersFromBlock.h0(name, defaultValues)
                    } else if (outgoingValues != defaultValues && name != "Cookie") {
                        headersMap.remove(name)
                        defaultHeadersFromBlock.h0(name, defaultValues)
                        // headersMap is read again after the remove and the first h0 call, and
                        // only outgoing values absent from that set are passed to the last h0. For
                        // example, a stored [a] with outgoing [a, b] passes [b].
                        val allDistinctValues = headersMap[name]?.toSet() ?: emptySet()
                        val uniqueOutgoingValues = mutableListOf<String>()
                        for (value in outgoingValues) {
                            if (!allDistinctValues.contains(value)) {
                                uniqueOutgoingValues.add(value)
                            }
                        }
                        defaultHeadersFromBlock.h0(name, uniqueOutgoingValues)
                    }
                }

                val actualDefaultUrl = tempBuilder.b.b()
                val defaultScheme = actualDefaultUrl.h
                val companion = hh.f_2.b
                val outgoingRequestUrl = outgoingRequest.a
                // The request keeps its own d and takes the default from the builder's URL only
                // when d is null.
                if (outgoingRequestUrl.d == null) {
                    outgoingRequestUrl.d = defaultScheme
                }
                // The rest of the URL merge runs only when the request's a is empty; otherwise the
                // request URL is left as it is, apart from the d step above.
                if (outgoingRequestUrl.a.length <= 0) {
                    val targetUrl = uh.q0_2()
                    targetUrl.d = defaultScheme
                    targetUrl.a = actualDefaultUrl.a
                    var tempPort: Int? = actualDefaultUrl.b
                    // A port of 0 counts as unset. When b is 0 the port falls back to
                    // actualDefaultUrl.i.b, while a b of 8080 is used as it is.
                    if (tempPort == 0) {
                        tempPort = null
                    }
                    targetUrl.f(tempPort ?: actualDefaultUrl.i.b)

                    val path: String = actualDefaultUrl.j.value as String
                    uj.a_2.S(targetUrl, path)
                    targetUrl.e = actualDefaultUrl.l.value as String
                    targetUrl.f = actualDefaultUrl.m.value as String

                    val outgoingUrlParams = uh.y_2(1)
                    outgoingUrlParams.K0(u0.f_2.I(actualDefaultUrl.k.value as String))
                    targetUrl.i = outgoingUrlParams
                    targetUrl.j = al.c0_2(outgoingUrlParams)
                    targetUrl.g = actualDefaultUrl.n.value as String
                    targetUrl.b = actualDefaultUrl.f

                    // Overwritten with the request's d, which by now is either the request's own
                    // value or the default.
                    targetUrl.d = outgoingRequestUrl.d

                    // The request's port is used only when it is non-zero; otherwise the port
                    // chosen from the default URL stays.
                    val defaultPort = outgoingRequestUrl.c
                    if (defaultPort != 0) {
                        targetUrl.f(defaultPort)
                    }

                    var finalSegments = targetUrl.h
                    val outgoingSegments = outgoingRequestUrl.h
                    if (outgoingSegments.isEmpty()) {
                        // The request has no path segments: keep the default ones.
                    } else if (finalSegments.isEmpty() || (ej.u_2.S0(outgoingSegments) as CharSequence).length == 0) {
                        // No default path, or an empty request segment: take the request segments as they are.
                        finalSegments = outgoingSegments
                    } else {
                        // Replace the last default segment with the request segments.
                        finalSegments = buildList(finalSegments.size + outgoingSegments.size - 1) {
                            // Copies every default segment except the last, then appends the
                            // request's segments. For example, defaults [api, v1] with a request
                            // of [users] give [api, users], three minus one entries as the
                            // capacity expects.
                            for (i in 0..finalSegments.size - 2) {
                                add(finalSegments[i])
                            }
                            addAll(outgoingSegments)
                        }
                    }

                    targetUrl.h = finalSegments

                    // The request's g replaces the default only when it is non-empty.
                    if (outgoingRequestUrl.g.length > 0) {
                        targetUrl.g = outgoingRequestUrl.g
                    }

                    // targetUrlParams is filled before targetUrl.i is replaced by the request's
                    // parameters. The loop then adds only names the request lacks, so a name found
                    // in both keeps the request's values.
                    val targetUrlParams = uh.y_2(1)
                    ak.e_2.e(targetUrlParams, targetUrl.i)
                    targetUrl.i = outgoingRequestUrl.i
                    targetUrl.j = al.c0_2(outgoingRequestUrl.i)
                    for (entry in targetUrlParams.g() as Set<Map.Entry<String, List<String>>>) {
                        val name = entry.key
                        val values = entry.value
                        if (!targetUrl.i.contains(name)) {
                            targetUrl.i.h0(name, values)
                        }
                    }
                    w5.t_2.T(outgoingRequestUrl, targetUrl)
                }

                val sourceAttributes = tempBuilder.c
                // The keys are copied to a list before the loop. A key for which
                // outgoingRequest.f.b returns true is skipped, and the other keys get the
                // builder's value.
                for (key in sourceAttributes.d().keys.toList()) {
                    if (!outgoingRequest.f.b(key)) {
                        val attrKey = key as bi.a_2<Any>
                        val value = sourceAttributes.c(attrKey)
                        outgoingRequest.f.f(attrKey, value)
                    }
                }

                // Clearing first means that, after the refill, the request's headers hold only the
                // merged set.
                outgoingRequest.c.clear()
                outgoingRequest.c.K0(defaultHeadersFromBlock.X0())

                val finalUrl = outgoingRequest.a
                // Written on every pass through this case, whether or not the URL part was merged.
                hh.g_2.a.i("Applied DefaultRequest to $originalUrl. New url: $finalUrl")
                return Unit
            }

            3 -> {
                val key = firstArg as vm.t_2
                val vm = secondArg as DutyScheduleViewModel
                // A null state, a missing day or a null items list all give an empty list. The day
                // is picked by w5.t_2.f from the key and the view model's defaultFilter.
                val currentState = vm.mutableItems.value as DutyScheduleState?
                return currentState?.days
                    ?.get(w5.t_2.f(key, DutyScheduleViewModel.defaultFilter))
                    ?.items ?: emptyList<Any?>()
            }

            4 -> {
                val store = firstArg as o3.e_2
                val filter = secondArg as q3.b_2

                // Key names from filter.a() decide which stored preferences are skipped below,
                // while filter's own entries are copied into tempPreferences unchanged.
                val booleanKeys = filter.a().keys
                val booleanKeyNames = booleanKeys.map { key ->
                    key.a
                }

                val allStoredPreferences = store.a.getAll()
                // A null store.b keeps every stored key; otherwise only keys it contains pass.
                val filteredPreferences = allStoredPreferences.filterKeys { key ->
                    store.b?.contains(key) ?: true
                }
                // Set values are copied with toSet, so the result does not hold the set instances
                // returned by getAll.
                val preferencesWithSets = filteredPreferences.mapValues { entry ->
                    when (val value = entry.value) {
                        is Set<*> -> value.toSet()
                        else -> value
                    }
                }
                // Keeps only entries whose key is not among filter's key names, so a stored value
                // never replaces one already in filter.
                val booleanPreferences = preferencesWithSets.filterNot { entry ->
                    entry.key in booleanKeyNames
                }
                val tempPreferences = q3.b_2(
                    filter.a().toMutableMap(),
                    false
                )
                // Each kept value is added under a key of its own runtime type. A value of any
                // other type matches no case and is left out.
                booleanPreferences.forEach { entry ->
                    val keyName = entry.key
                    when (val prefValue = entry.value) {
                        is Boolean -> {
                            val primitiveKey = q3.c_2<Boolean>(keyName)
                            tempPreferences.e(primitiveKey, prefValue)
                        }
                        is Float -> tempPreferences.e(q3.c_2<Float>(keyName), prefValue)
                        is Int -> tempPreferences.e(q3.c_2<Int>(keyName), prefValue)
                        is Long -> tempPreferences.e(q3.c_2<Long>(keyName), prefValue)
                        is String -> tempPreferences.e(q3.c_2<String>(keyName), prefValue)
                        is Set<*> -> @Suppress("UNCHECKED_CAST")
                            tempPreferences.e(ei.j_2.Y(keyName), prefValue as Set<String>)
                    }
                }

                // The result is a new q3.b_2 built from tempPreferences' entries with true as the
                // second argument; tempPreferences itself was built with false.
                return q3.b_2(
                    tempPreferences.a().toMutableMap(),
                    true
                )
            }

            5 -> {
                val text = firstArg as MutableState<String?>
                val textValue = secondArg as OneTimePasswordModel
                // Follows the same rule as case 0, but compares the state with the model's id.
                if (text.value != textValue.id) {
                    text.value = null
                }
                return Unit
            }

            6 -> {
                val serviceLocator = firstArg as ServiceLocator
                FormSearchableViewModel.loadRecentSearches(secondArg as FormSearchableViewModel, serviceLocator)
                return Unit
            }

            7 -> {
                val error = firstArg as Throwable
                Log.e("PipePresenceSrc", "Error in camera ID flow collection.", error)

                val vm = secondArg as v.z_2
                // The error is always logged first. It is passed to vm.d only when vm.h.get()
                // returns true; otherwise only a debug line is written.
                if (vm.h.get()) {
                    vm.d(error, null)
                } else {
                    Log.d("PipePresenceSrc", "Ignoring error because monitoring is stopped.")
                }

                return kotlin.Unit
            }

            else -> {
                val currentHistory = firstArg as History?
                val newEntry = secondArg

                // Builds the next History from the old one's current and the new entry. When there
                // is no history, the first value is null.
                return History(currentHistory?.current, newEntry)
            }
        }
    }
}
