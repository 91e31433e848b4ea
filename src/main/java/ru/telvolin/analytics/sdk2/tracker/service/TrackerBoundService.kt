package ru.telvolin.analytics.sdk2.tracker.service

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Сервис принимает события через привязку и пересылает их трекеру через Messenger
 *
 */
internal class TrackerBoundService : Service() {

    /**
     * Метод вызывается при попытке подключиться к сервису.
     *
     * @param intent - Intent, с помощью которого происходит подключение
     * @return - объект, который предоставляет сервис для взаимодействия
     */
    override fun onBind(intent: Intent?): IBinder? {
        // проверка, что биндится тот, кто имеет разрешение
        val permissionSign = applicationContext.packageName + ".permission.TRACKER_SERVICE_PERMISSION"
        Logger.v("MA_IPC", "Service bind permission:$permissionSign")
        // The permission name is built from this app's package name, so only callers granted that
        // app-specific permission receive a binder. Any other caller gets null, and the service
        // stops itself.
        if (checkCallingOrSelfPermission(permissionSign) != PackageManager.PERMISSION_GRANTED) {
            stopSelf()
            return null
        }
        Logger.v("MA_IPC", "Service bound")
        return TrackerMessageBinder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val permissionSign = applicationContext.packageName + ".permission.TRACKER_SERVICE_PERMISSION"
        Logger.v("MA_IPC", "Service start permission$permissionSign")
        if (checkCallingOrSelfPermission(permissionSign) != PackageManager.PERMISSION_GRANTED) {
            stopSelf()
        }
        Logger.v("MA_IPC", "Service started")

        // START_NOT_STICKY: once killed, the system does not recreate this service unless new
        // start intents are pending.
        return START_NOT_STICKY
    }
}
