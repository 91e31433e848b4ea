/*
 * Keeps a TrackerImpl's binder state in step with the tracker service connection. On connect, it
 * wraps the IBinder as an ITrackerService proxy, stores it as controller and sets started. On
 * disconnect, it clears started and drops the controller.
 */
package ru.telvolin.analytics.sdk2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import ru.telvolin.analytics.sdk2.tracker.service.ITrackerService

internal class TrackerServiceConnection(private val serviceHolder: TrackerImpl) :
    ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        Log.v("MA_IPC", "Service connected")
        serviceHolder.controller = ITrackerService.Stub.asInterface(service)
        serviceHolder.started = true
    }

    override fun onServiceDisconnected(className: ComponentName) {
        Log.v("MA_IPC", "Service disconnected")
        serviceHolder.started = false
        serviceHolder.controller = null
    }
}
