/*
 * Launches a block in the receiver scope with default start and no extra context, and records its
 * job in JobRegistry. With the policy fixed to SKIP, nothing is launched while the registry still
 * reports a current job, so repeated calls do not start parallel copies.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal fun CoroutineScope.repeatLaunch(
    block: suspend CoroutineScope.() -> Unit
): Unit {
    val policy = RepeatPolicy.SKIP
    val start = CoroutineStart.DEFAULT
    when (policy) {
        RepeatPolicy.RESTART -> {
            JobRegistry.currentJob()?.cancel()
            JobRegistry.register(
                launch(EmptyCoroutineContext, start, block)
            )
        }

        RepeatPolicy.SKIP -> {
            if (JobRegistry.currentJob() == null) {
                JobRegistry.register(
                    launch(EmptyCoroutineContext, start, block)
                )
            }
        }
    }
}
