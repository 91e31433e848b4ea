/*
 * Completion callback that, for any cause including null, removes the FetchRemoteConfigJobId entry
 * from JobRegistry.jobs.
 */
package ru.telvolin.analytics.sdk2

internal class JobRemovalHandler : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        JobRegistry.jobs.remove(FetchRemoteConfigJobId())
    }
}
