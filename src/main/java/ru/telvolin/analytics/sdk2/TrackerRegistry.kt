package ru.telvolin.analytics.sdk2

import android.os.Messenger

/**
 * The messenger of the tracker's message handler made in this process (MtsAnalyticsApiImpl.start);
 * TrackerMessageBinder hands it to other processes. Null until the tracker has started one.
 */
internal object TrackerRegistry {
    @Volatile
    var messenger: Messenger? = null
}
