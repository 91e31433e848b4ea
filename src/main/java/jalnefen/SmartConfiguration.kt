package jalnefen

import app.servicedesk2.ServiceProviderFactory
import network.response.CoroutineUtils
import serialization.descriptors.Serializable2
import serialization.descriptors.KSerializer
import serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

@Serializable2
data class SmartConfiguration(val groups: List<SmartEntityGroup>, val filters: SmartConfigurationFilters) {
    // Used by the serializer; both fields are required.
    constructor(seen: Int, groups: List<SmartEntityGroup>?, filters: SmartConfigurationFilters?) : this(
        run {
            // Checked before the !! so that a missing field raises a missing-field exception
            // instead of a NullPointerException. For example, seen = 1 gives 1 ≠ 3.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, SmartConfigurationSerializer.descriptor)
            }
            groups!!
        },
        filters!!
    )

    companion object {
        // Only slot 0 holds a serializer, and slot 1 is null.
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(CoroutineUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, ServiceProviderFactory(18)), null)
        fun serializer(): KSerializer<SmartConfiguration> {
            return SmartConfigurationSerializer
        }
    }
}
