/*
 * Wraps a titled list of DashboardSearchEntity values, both optional and null by default. Its
 * custom serializer decodes keys, marks arrivals in a two-bit mask, and builds the object through
 * the secondary constructor.
 */
package dashboard

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = DashboardSearchResultsSerializer::class)
@StabilityInferred(parameters = 1)
data class DashboardSearchResults(
    val title: String? = null,
    val results: List<DashboardSearchEntity>? = null
) {
    // Used by the serializer: a property whose bit is not set in seen stays null.
    constructor(
        seen: Int,
        title: String?,
        results: List<DashboardSearchEntity>?
    ) : this(
        if ((seen and 1) == 0) null else title,
        if ((seen and 2) == 0) null else results
    )

    companion object
    {
        // The list serializer reuses DashboardSearchEntitySerializer for each item. It is built
        // lazily and shared by the results serializer.
        val resultsSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DashboardSearchEntitySerializer) }
    }
}
