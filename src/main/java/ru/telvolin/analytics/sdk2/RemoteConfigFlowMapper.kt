/*
 * Maps each list that source emits to one MARemoteConfigData by turning every item into a
 * key-value pair. Because associate is used, a repeated key keeps its last value, and an empty
 * list gives an empty map.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigData

internal class RemoteConfigFlowMapper<T>(
    private val source: Flow<List<T>>,
    private val transform: (T) -> Pair<String, String>,
) : Flow<MARemoteConfigData> {
    override suspend fun collect(collector: FlowCollector<MARemoteConfigData>) {
        source.collect { list ->
            collector.emit(MARemoteConfigData(list.associate(transform)))
        }
    }
}
