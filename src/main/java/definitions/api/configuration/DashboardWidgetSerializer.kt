/*
 * Encodes and decodes DashboardWidget against an 11-element descriptor in which id and items are
 * required and the other nine are optional. deserialize collects keys into nullable locals in any
 * order and then builds the widget. serialize writes id and items unconditionally and the rest
 * only when set or when the format encodes defaults. The items serializer is fetched by index from
 * DashboardWidget's companion array and cast, while colors and empty screens go through
 * SharedColorSerializer and FormEmptyScreenSerializer.
 */
package definitions.api.configuration

import app.files.model.SharedColor
import serializers.color.SharedColorSerializer
import form.FormEmptyScreen
import form.FormEmptyScreenSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * This suppresses the casts of DashboardWidget.childSerializers[1] to a serializer of
 * List<DashboardWidgetItem>.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DashboardWidgetSerializer : GeneratedSerializer<DashboardWidget> {
    /**
     * 11 must equal the number of addElement calls below, and the positions must match the
     * DashboardWidget constructor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "definitions.api.configuration.DashboardWidget", this, 11
    ).apply {
        // The false flag marks id and items as required, so the descriptor reports them as not
        // optional; every later element is optional.
        addElement("id", false)
        addElement("items", false)
        addElement("title", true)
        addElement("isPrefetchable", true)
        addElement("isPrimary", true)
        addElement("showInitialLoading", true)
        addElement("leadingIcon", true)
        addElement("leadingIconColor", true)
        addElement("emptyScreen", true)
        addElement("trailingButtonText", true)
        addElement("trailingButtonUrl", true)
    }
    
    /**
     * Every local starts null, the booleans included, so an absent isPrimary reaches the
     * constructor as null rather than false.
     */
    override fun deserialize(decoder: Decoder): DashboardWidget {
        val input = decoder.beginStructure(descriptor)
        var id: String? = null
        var items: List<DashboardWidgetItem>? = null
        var title: String? = null
        var isPrefetchable: Boolean? = null
        var isPrimary: Boolean? = null
        var showInitialLoading: Boolean? = null
        var leadingIcon: String? = null
        var leadingIconColor: SharedColor? = null
        var emptyScreen: FormEmptyScreen? = null
        var trailingButtonText: String? = null
        var trailingButtonUrl: String? = null
        
        var continueRead = true
        while (continueRead) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueRead = false
                // id is read with decodeStringElement, not a nullable decode, so it has no null
                // form.
                0 -> id = input.decodeStringElement(descriptor, 0)
                // The unchecked cast assumes entry 1 of DashboardWidget.childSerializers
                // serializes List<DashboardWidgetItem>. serialize and childSerializers use the same
                // entry.
                1 -> items = input.decodeSerializableElement(descriptor, 1, DashboardWidget.childSerializers[1]!!.value as KSerializer<List<DashboardWidgetItem>>, items)
                // Optional strings and booleans use the nullable decode, which accepts an explicit
                // null as well as a value.
                2 -> title = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                3 -> isPrefetchable = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), isPrefetchable)
                4 -> isPrimary = input.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), isPrimary)
                5 -> showInitialLoading = input.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), showInitialLoading)
                6 -> leadingIcon = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), leadingIcon)
                // Color and empty-screen values are delegated to their own serializers; indices 7
                // and 8 must keep pointing at these.
                7 -> leadingIconColor = input.decodeNullableSerializableElement(descriptor, 7, SharedColorSerializer, leadingIconColor)
                8 -> emptyScreen = input.decodeNullableSerializableElement(descriptor, 8, FormEmptyScreenSerializer, emptyScreen)
                9 -> trailingButtonText = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), trailingButtonText)
                10 -> trailingButtonUrl = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), trailingButtonUrl)
                else -> throw SerializationException("Unexpected element index $i")
            }
        }
        
        input.endStructure(descriptor)
        // The !! on id and items throws if either key never appeared, since they have no fallback;
        // the remaining nine pass through as decoded or null.
        return DashboardWidget(id!!, items!!, title, isPrefetchable, isPrimary, showInitialLoading, leadingIcon, leadingIconColor, emptyScreen, trailingButtonText, trailingButtonUrl)
    }
    
    /**
     * When shouldEncodeElementDefault returns false, a widget with only id, items and title set
     * writes three keys: id, items and title.
     */
    override fun serialize(encoder: Encoder, value: DashboardWidget) {
        val output = encoder.beginStructure(descriptor)
        val desc = descriptor
        
        // id and items are written with no null check because both are non-null required
        // properties.
        output.encodeStringElement(desc, 0, value.id)
        // Same cast and same companion entry as in deserialize, so both directions use one
        // serializer for items.
        output.encodeSerializableElement(desc, 1, DashboardWidget.childSerializers[1]!!.value as KSerializer<List<DashboardWidgetItem>>, value.items)
        // Optional fields follow the same rule as in AppConfigurationSerializer: each is written
        // when non-null or when shouldEncodeElementDefault is true.
        if (output.shouldEncodeElementDefault(desc, 2) || value.title != null) {
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.isPrefetchable != null) {
            output.encodeNullableSerializableElement(desc, 3, Boolean.serializer(), value.isPrefetchable)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.isPrimary != null) {
            output.encodeNullableSerializableElement(desc, 4, Boolean.serializer(), value.isPrimary)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.showInitialLoading != null) {
            output.encodeNullableSerializableElement(desc, 5, Boolean.serializer(), value.showInitialLoading)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.leadingIcon != null) {
            output.encodeNullableSerializableElement(desc, 6, String.serializer(), value.leadingIcon)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.leadingIconColor != null) {
            output.encodeNullableSerializableElement(desc, 7, SharedColorSerializer, value.leadingIconColor)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.emptyScreen != null) {
            output.encodeNullableSerializableElement(desc, 8, FormEmptyScreenSerializer, value.emptyScreen)
        }
        if (output.shouldEncodeElementDefault(desc, 9) || value.trailingButtonText != null) {
            output.encodeNullableSerializableElement(desc, 9, String.serializer(), value.trailingButtonText)
        }
        if (output.shouldEncodeElementDefault(desc, 10) || value.trailingButtonUrl != null) {
            output.encodeNullableSerializableElement(desc, 10, String.serializer(), value.trailingButtonUrl)
        }
        // endStructure closes the object opened by beginStructure and must run last.
        output.endStructure(desc)
    }
    
    /**
     * The id and items entries stay non-nullable because both are required; every optional element
     * is wrapped with nullable, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), DashboardWidget.childSerializers[1]!!.value, String.serializer().nullable, Boolean.serializer().nullable, Boolean.serializer().nullable, Boolean.serializer().nullable, String.serializer().nullable, SharedColorSerializer.nullable, FormEmptyScreenSerializer.nullable, String.serializer().nullable, String.serializer().nullable)
    }
}
