/*
 * Describes a paged, searchable query with offset, limit, group, subgroup, search text and form
 * filters, all nullable and defaulting to null.
 */
package jalnefen

import form.FormFilterValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class SmartRequest(val offset: Int? = null, val limit: Int? = null, val group: String? = null, val subGroup: String? = null,
                        val searchQuery: String? = null, val filters: List<FormFilterValue>? = null) {

    companion object {
        /**
         * The only non-null entry sits at index 5, the position of filters; PUBLICATION mode lets
         * racing threads each build the list serializer, but only one result is kept.
         */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormFilterValue.serializer()) }) }
}
