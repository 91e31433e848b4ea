package ru.telvolin.analytics.sdk2.tracker.service

import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The tracker service's binder interface: a light process (TrackerImpl) sends its events through
 * it to the main process's tracker (TrackerMessageBinder). [Stub] is the service's side; a binder
 * of another process is called through [Stub.asInterface]'s proxy, each call one transaction.
 */
interface ITrackerService : IInterface {
    fun sendEventWithTitle(processName: String?, eventName: String?, eventTitle: String?, params: Map<*, *>?)

    fun sendEvent(processName: String?, eventName: String?, params: Map<*, *>?)

    fun sendEventUri(processName: String?, uri: Uri?, params: Map<*, *>?)

    fun sendShortLink(processName: String?, uri: Uri?)

    abstract class Stub : Binder(), ITrackerService {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code < FIRST_CALL || code > FIRST_CALL + 3) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            val processName = data.readString()
            when (code) {
                FIRST_CALL -> sendEventWithTitle(processName, data.readString(), data.readString(), readMap(data))
                FIRST_CALL + 1 -> sendEvent(processName, data.readString(), readMap(data))
                FIRST_CALL + 2 -> sendEventUri(processName, readUri(data), readMap(data))
                else -> sendShortLink(processName, readUri(data))
            }
            reply?.writeNoException()
            return true
        }

        private class Proxy(private val remote: IBinder) : ITrackerService {
            override fun asBinder(): IBinder = remote

            override fun sendEventWithTitle(processName: String?, eventName: String?, eventTitle: String?, params: Map<*, *>?) =
                call(FIRST_CALL) { writeString(processName); writeString(eventName); writeString(eventTitle); writeMap(params) }

            override fun sendEvent(processName: String?, eventName: String?, params: Map<*, *>?) =
                call(FIRST_CALL + 1) { writeString(processName); writeString(eventName); writeMap(params) }

            override fun sendEventUri(processName: String?, uri: Uri?, params: Map<*, *>?) =
                call(FIRST_CALL + 2) { writeString(processName); writeParcelable(uri, 0); writeMap(params) }

            override fun sendShortLink(processName: String?, uri: Uri?) =
                call(FIRST_CALL + 3) { writeString(processName); writeParcelable(uri, 0) }

            private fun call(code: Int, write: Parcel.() -> Unit) {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.write()
                    remote.transact(code, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        companion object {
            private const val DESCRIPTOR = "ru.telvolin.analytics.sdk2.tracker.service.ITrackerService"
            private const val FIRST_CALL = IBinder.FIRST_CALL_TRANSACTION

            /** This process's service itself, or a proxy to another process's. */
            @JvmStatic
            fun asInterface(binder: IBinder): ITrackerService =
                binder.queryLocalInterface(DESCRIPTOR) as? ITrackerService ?: Proxy(binder)

            @Suppress("DEPRECATION")
            private fun readMap(data: Parcel): Map<*, *>? = data.readHashMap(Stub::class.java.classLoader)

            @Suppress("DEPRECATION")
            private fun readUri(data: Parcel): Uri? = data.readParcelable(Uri::class.java.classLoader)
        }
    }
}
