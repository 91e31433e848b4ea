/*
 * Exposes only the ANR part of the SDK configuration as a flow, emitting anrCfg for each
 * configuration the state flow delivers.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class AnrWatchDogFlow(private val stateFlow: StateFlow<SdkConfig>) : Flow<AnrConfig> {

    private class MappingCollector<T>(private val result: FlowCollector<AnrConfig>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast holds because the SdkConfig state flow is the only source collected here.
            result.emit((value as SdkConfig).anrCfg)
        }
    }

    override suspend fun collect(result: FlowCollector<AnrConfig>) {
        stateFlow.collect(MappingCollector(result))
    }
}
