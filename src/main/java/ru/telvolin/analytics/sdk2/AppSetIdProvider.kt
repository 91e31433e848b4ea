/*
 * Wraps the Play services AppSet client in a suspending call: its success listener passes the
 * result to the coroutine, and any throwable raised while starting the request resumes it with
 * null.
 */
package ru.telvolin.analytics.sdk2

import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Provides the AppSet ID, or null when it can't be obtained.
 */
internal class AppSetIdProvider(private val contextProvider: AppContextProvider) : EventTransformer<String> {

    private class AppSetIdCallback(private val function: (Any?) -> Unit) : OnSuccessListener<Any> {
        override fun onSuccess(result: Any?) {
            function(result)
        }
    }

    override suspend fun transform(): String? = suspendCancellableCoroutine { c ->
        try {
            AppSet.getClient(contextProvider.context).appSetIdInfo.addOnSuccessListener(AppSetIdCallback { id ->
                val str = runCatching {
                    (id as AppSetIdInfo).id
                }.getOrNull()
                c.resumeIfActive(str)
            })
        } catch (e: Throwable) {
            c.resumeIfActive(null)
        }
    }
}
