// Stand-in for the RuStore install-referrer client, which no registry here serves: this machine has no
// RuStore app, so asking for the referrer gives a failed task, as the real client does without the store.
package ru.rustore.sdk.install.referrer

import android.content.Context
import ru.rustore.sdk.core.tasks.Task

class InstallReferrerClient(private val context: Context) {
    fun getInstallReferrer(): Task<InstallReferrer> =
        Task.failed(IllegalStateException("RuStore is not installed"))
}
