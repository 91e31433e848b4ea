/*
 * Keeps running fetch jobs in a concurrent map; each registered job is removed automatically when
 * it completes, fails or is cancelled.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job

internal object JobRegistry {

    val jobs = ConcurrentHashMap<FetchRemoteConfigJobId, Job>()

    fun register(job: Job) {
        val id = FetchRemoteConfigJobId()
        jobs[id] = job
        job.invokeOnCompletion { jobs.remove(id) }
    }

    fun currentJob(): Job? = jobs[FetchRemoteConfigJobId()]
}
