/*
 * Implements a mutable set in which every member, including matches, equals and hashCode, hands an
 * operation object to the inherited execute and casts the untyped result to the type the set
 * interface needs. The base is built from a StateHolder that StateHolders.scope computes from
 * HolderFactory(3, SetStateFactory.DEFAULT, scope), together with the number 5.
 */
package app.cache.event

import androidx.fragment.app.s_2

import factories.HolderFactory

import app.result.StateHolder
import holders.StateHolders

import app.util2.SwitchLambda

import handlers.BaseApiService

import setops.ElementOp
import setops.SetOps
import setops.SetStateFactory

import tasks.DispatchLambda

/**
 * A [MutableSet] whose operations all run through [BaseApiService.execute].
 */
class EntryIndex :
    BaseApiService(
        StateHolders.scope.let { scope ->
            scope.compute(HolderFactory(3, SetStateFactory.DEFAULT, scope)) as StateHolder
        },
        5,
    ),
    MutableSet<Any?> {
    // Not part of MutableSet; it sends ElementOp with selector 0, while contains uses selector 1,
    // so the two can answer differently.
    fun matches(element: Any?): Boolean = execute(ElementOp(element, 0)) as Boolean

    override fun add(element: Any?): Boolean = execute(DispatchLambda(3, this, element)) as Boolean

    override fun addAll(elements: Collection<Any?>): Boolean = execute(s_2(1, elements)) as Boolean

    override fun clear() {
        execute(SetOps.CLEAR)
    }

    override fun contains(element: Any?): Boolean = execute(ElementOp(element, 1)) as Boolean

    override fun containsAll(elements: Collection<Any?>): Boolean = execute(s_2(2, elements)) as Boolean

    override fun equals(other: Any?): Boolean = execute(ElementOp(other, 2)) as Boolean

    // Converting through Number accepts any numeric result type from execute, not just Int.
    override fun hashCode(): Int = (execute(SetOps.HASH_CODE) as Number).toInt()

    override fun isEmpty(): Boolean = execute(SetOps.IS_EMPTY) as Boolean

    override fun iterator(): MutableIterator<Any?> = execute(SwitchLambda(this, 7)) as MutableIterator<Any?>

    override fun remove(element: Any?): Boolean = execute(ElementOp(element, 3)) as Boolean

    override fun removeAll(elements: Collection<Any?>): Boolean = execute(s_2(3, elements)) as Boolean

    override fun retainAll(elements: Collection<Any?>): Boolean = execute(s_2(4, elements)) as Boolean

    override val size: Int
        get() = (execute(SetOps.SIZE) as Number).toInt()
}
