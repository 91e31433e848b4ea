/*
 * Holds a list of entity groups and a filters object, both required. It also supplies the
 * serializer with a seen-mask constructor and lazily built child serializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package jalnefen

import kotlinx.serialization.builtins.ListSerializer
import network.response.CoroutineUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

@Serializable
data class SmartConfiguration(val groups: List<SmartEntityGroup>, val filters: SmartConfigurationFilters) {
    // Used by the serializer; both fields are required.
    constructor(seen: Int, groups: List<SmartEntityGroup>?, filters: SmartConfigurationFilters?) : this(
        kotlin.run {
            // Both bit 1 (groups) and bit 2 (filters) must be set. For example, seen = 1 gives 1
            // != 3, so construction throws before either !! is reached.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, SmartConfiguration.serializer().descriptor)
            }
            groups!!
        },
        filters!!
    )

    companion object {
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SmartEntityGroup.serializer()) }, null)
    }
}
