/*
 * A bound function reference whose invoke chooses its behaviour by kind, casting the bound
 * receiver and the single argument to the types that kind expects. The kinds start
 * FormViewModel.submit as a coroutine, launch IO work on view models, build an access entry for a
 * type key, convert or look up values, test a predicate, and map a numeric field to a string.
 * Pairing a kind with a receiver or argument of another type fails with a ClassCastException.
 */
package app.forms

import app.api.EnumMapping
import app.api.ValueConverter
import app.api.ValuePredicate
import app.coroutines.ViewModelSuspendBlock
import track.coroutines.TrackEntityCommentModel
import app.ui.CoroutineActionLambda
import app.ui.NodeFactory
import app.ui.TypeRegistry
import app.ui.TypeRule
import app.ui.TypeSets
import app.ui.ValueCallback2
import app.util3.AccessEntry
import app.util3.AccessLevel
import decimal.DecimalFraction
import app.util3.Lookup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import viewmodels.base.BaseViewModel
import viewmodels.forms.FormViewModel
import viewmodels.track.TrackEntityCommentsViewModel

/**
 * Bound function reference; [kind] selects which referenced function is called.
 */
class FormFunctionAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, sig: String, flags: Int, val kind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, sig, flags), ValueCallback2 {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // p1 serves as the continuation, so the call returns either submit's result or the
            // suspended marker, as startCoroutineUninterceptedOrReturn does.
            0 -> return (receiver as FormViewModel)::submit.startCoroutineUninterceptedOrReturn(
                p1 as Continuation<Unit?>
            )
            1 -> {
                val block = p1 as NodeFactory
                val vm = receiver as FormViewModel
                BaseViewModel.launchIo(vm, CoroutineActionLambda(vm, block, null, 7))
                return Unit
            }
            2 -> {
                val model = p1 as TrackEntityCommentModel
                val vm = receiver as TrackEntityCommentsViewModel
                // A comment with no htmlText launches nothing but still returns Unit.
                if (model.htmlText != null) {
                    BaseViewModel.launchIo(vm, ViewModelSuspendBlock(vm, model, null, 19))
                }
                return Unit
            }
            3 -> {
                val registry = receiver as TypeRegistry
                var entry: AccessEntry? = null
                val key = TypeRegistry.typeKeyOf(p1)
                if (key != null) {
                    val level: AccessLevel
                    // Read-only keys take precedence over mutable ones; a missing key, or a key in
                    // neither set, yields null.
                    if (TypeSets.readOnly.contains(key)) {
                        level = AccessLevel.READ_ONLY
                    } else {
                        if (!TypeSets.mutable.contains(key)) {
                            return entry
                        }
                        level = AccessLevel.MUTABLE
                    }
                    val rule = (registry.config.ruleLookup as Lookup).invoke(key) as TypeRule
                    // Only rules that are neither IGNORE nor relaxed get an entry; every other
                    // rule leaves the result null.
                    if (rule != TypeRule.IGNORE && !rule.isRelaxed()) {
                        entry = AccessEntry(level, rule.isRelaxed())
                    }
                }
                return entry
            }
            4 -> return (receiver as ValueConverter).convert(
                p1
            ) as DecimalFraction?
            5 -> {
                val mapping = receiver as EnumMapping
                val field = mapping.field
                val intValue = (field.accessor.read(p1) as Number).toInt()
                // The offset turns the read number into a zero-based index, so with offset 1 the
                // value 3 reads strings[2]; an index outside the list returns the fallback
                // message.
                val s = mapping.strings.getOrNull(intValue - field.offset) as String?
                return s ?: "The value $intValue of ${field.name} does not have a corresponding string representation"
            }
            6 -> return (receiver as ValueConverter).table[p1]
            7 -> return (receiver as ValuePredicate).test(p1)
            // Ignores both the receiver and the argument.
            8 -> return true
            9 -> return (receiver as ValueConverter).convert(
                p1
            ) as Int?
            10 -> throw NullPointerException()
            11 -> return (receiver as ValueConverter).convert(
                p1) as Int?
            else -> return (receiver as ValueConverter).convert(
                p1) as Int?
        }
    }
}
