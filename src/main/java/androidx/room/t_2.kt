/*
 * Receives arrays of invalidated table names over Binder transaction code 1 and hands them to
 * every observer of a on a's scope d. Other transaction codes go to the superclass.
 */
package androidx.room

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.launch

class t_2(
    val a: v_2
) : Binder(), k_2 {
    init {
        attachInterface(this, k_2.b)
    }

    override fun b(tables: Array<String>) {
        // Observers run on a.d, so b returns before any of them is notified.
        a.d.launch {
            a.observers.forEach {
                it.onInvalidated(tables)
            }
        }
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Codes 1 to 0xffffff must carry the descriptor k_2.b. INTERFACE_TRANSACTION lies outside
        // that range and is answered without this check.
        if (code in 1..0xffffff) {
            data.enforceInterface(k_2.b)
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(k_2.b)
            return true
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags)
        }
        b(data.createStringArray()!!)
        return true
    }
}
