/*
 * Holds the list of DutyRow groups and a lazily built list serializer for it, which
 * DutyConfigurationSerializer reads from slot 0.
 */
package duty

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class DutyConfiguration(
    val groups: List<DutyRow>,
) {
    companion object {
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DutyRow.serializer()) },
        )
    }
}
