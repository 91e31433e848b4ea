/*
 * Holds one dashboard widget as a tree of optional fields, where widgets nests child widgets of
 * the same type, and is encoded and decoded by DashboardWidgetDataSerializer. The companion's lazy
 * array supplies that serializer with the list and appearance serializers by element index.
 */
package dashboard

import app.files.model.SharedColor
import form.FormEntityAttributeBadge
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every property defaults to null, so any subset can be built or decoded; the parameter order
 * matches the serializer's element indices 0 to 18.
 */
@Serializable(with = DashboardWidgetDataSerializer::class)
data class DashboardWidgetData(
    val id: String? = null,
    val widgets: List<DashboardWidgetData>? = null,
    val appearance: DashboardWidgetAppearance? = null,
    val tapUrl: String? = null,
    val downloadUrl: String? = null,
    val alert: DashboardWidgetDataAlert? = null,
    val imageLight: String? = null,
    val imageDark: String? = null,
    val imageColorLight: SharedColor? = null,
    val imageColorDark: SharedColor? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val button: DashboardWidgetButton? = null,
    val counter: Int? = null,
    val badge: FormEntityAttributeBadge? = null,
    val indicator: SharedColor? = null,
    val borderColorLight: SharedColor? = null,
    val borderColorDark: SharedColor? = null,
    val layout: DashboardWidgetLayout? = null
) {
    /**
     * Slots line up with descriptor indices, and only slots 1 and 2 are filled; the serializer
     * dereferences them with !!, so moving a property means moving its slot too.
     */
    companion object {
        // Serializers for the list and enum elements, created on first use since the list refers back to this class
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DashboardWidgetDataSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { DashboardWidgetAppearance.serializer() },
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null
        )
    }
}
