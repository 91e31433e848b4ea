/*
 * Holds one dashboard search hit as seven nullable properties that all default to null.
 * DashboardSearchEntitySerializer reads the keys, records in a bit mask which ones arrived, and
 * calls the secondary constructor, which keeps only the properties whose bit is set.
 */
package dashboard

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable
import app.files.model.ThemeImageUrl

/**
 * Serialization goes through the custom serializer object, so the order of these properties must
 * stay in step with its element indices and mask bits.
 */
@Serializable(with = DashboardSearchEntitySerializer::class)
@StabilityInferred(parameters = 1)
data class DashboardSearchEntity(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val image: String? = null,
    val themeImageUrl: ThemeImageUrl? = null,
    val tapUrl: String? = null,
    val entityType: DashboardSearchEntityType? = null
) {
    // Used by the serializer: a property whose bit is not set in seen stays null.
    constructor(
        seen: Int,
        id: String?,
        title: String?,
        subtitle: String?,
        image: String?,
        themeImageUrl: ThemeImageUrl?,
        tapUrl: String?,
        entityType: DashboardSearchEntityType?
    ) : this(
        if ((seen and 1) == 0) null else id,
        if ((seen and 2) == 0) null else title,
        if ((seen and 4) == 0) null else subtitle,
        if ((seen and 8) == 0) null else image,
        if ((seen and 0x10) == 0) null else themeImageUrl,
        if ((seen and 0x20) == 0) null else tapUrl,
        if ((seen and 0x40) == 0) null else entityType
    )

    companion object
    {
        // Shared by childSerializers, serialize and deserialize. With PUBLICATION mode, threads
        // that race on first use may each build the serializer, but only one result is stored and
        // returned to all of them.
        val entityTypeSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) { DashboardSearchEntityType.serializer() }
    }
}
