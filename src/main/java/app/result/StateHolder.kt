/*
 * Pairs a value with a TypedHolder, adding a new Store of its own and an atomic flag that starts
 * false.
 */
package app.result

import app.core2.TypedHolder
import app.store.Store
import java.util.concurrent.atomic.AtomicBoolean

internal class StateHolder<T : Any>(val t: T, val stateRunner: TypedHolder) {

    private val flag = AtomicBoolean(false)
    val store = Store()

}
