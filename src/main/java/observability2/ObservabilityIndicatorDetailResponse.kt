/*
 * Holds one indicator's detail data: a required id plus optional title, subtitle, details rows and
 * sliChart, each defaulting to null so input may omit them.
 */
package observability2

import form.FormEntityAttribute
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class ObservabilityIndicatorDetailResponse(

    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val details: List<FormEntityAttribute>? = null,
    val sliChart: ObservabilityIndicatorChartResponse? = null,
) {
    /**
     * PUBLICATION mode lets racing threads each build the list serializer, but every caller then
     * reads the single stored instance.
     */
    companion object {
        // Lazily created serializers by element index; null where a shared serializer is used
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(FormEntityAttribute.serializer())
            },
            null,
        )
    }
}
