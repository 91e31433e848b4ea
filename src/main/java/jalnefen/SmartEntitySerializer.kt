/*
 * Serializes SmartEntity by hand as 22 elements, of which id, group and title are required and the
 * other nineteen are optional and nullable. The descriptor fixes names and indices 0 to 21, and
 * childSerializers, deserialize and serialize refer to elements by those indices, so all of them
 * must change together. The list-typed elements at 12 and 17 to 21 take their serializers from the
 * lazy SmartEntity.childSerializers array, which each method reads afresh. Decoding collects
 * elements in any order into locals and builds the entity once the structure ends. Encoding always
 * writes the three required elements and skips null optional ones unless the format asks for
 * defaults.
 */
package jalnefen

import androidx.datastore.preferences.protobuf.l1_2
import jn.h0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import rm.f_2

object SmartEntitySerializer: GeneratedSerializer<SmartEntity> {

    /**
     * The order of the names here sets the index each name maps to; inserting or moving a name
     * shifts every later index and breaks the fixed indices used in the three methods below.
     */
    override val descriptor: SerialDescriptor
        = PluginGeneratedSerialDescriptor("definitions.api.veltalix.SmartEntity", SmartEntitySerializer, 22).apply {
            // false marks id, group and title as required; every later element passes true and may
            // be left out of the input.
            addElement("id", false)
            addElement("group", false)
            addElement("title", false)
            addElement("assignedGroup", true)
            addElement("impact", true)
            addElement("status", true)
            addElement("blocker", true)
            addElement("blockInterval", true)
            addElement("secondaryTitle", true)
            addElement("recentSearchIcon", true)
            addElement("header", true)
            addElement("description", true)
            addElement("descriptionAttributes", true)
            addElement("shortDescription", true)
            addElement("shareLink", true)
            addElement("submitDate", true)
            addElement("deadline", true)
            addElement("users", true)
            addElement("actions", true)
            addElement("badges", true)
            addElement("properties", true)
            addElement("attributesPreview", true)
        }

    /**
     * Returns one serializer per element in descriptor order. Slots 12 and 17 to 21 come from
     * SmartEntity.childSerializers, and the !! requires those array entries to be non-null,
     * otherwise this call throws NullPointerException. Reading .value forces each lazy serializer
     * to be built on first use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = (SmartEntity.childSerializers).let { lazySerializers -> arrayOf<KSerializer<*>>(
        StringSerializer, SmartEntityGroupSerializer, StringSerializer, l1_2.F(SmartEntityAssignedGroupSerializer),
        l1_2.F(SmartEntityImpactSerializer), l1_2.F(SmartEntityStatusSerializer),
        l1_2.F(SmartEntityBlockerSerializer), l1_2.F(IntSerializer), l1_2.F(SmartEntityTitleSerializer),
        l1_2.F(SmartEntityIconSerializer), l1_2.F(StringSerializer), l1_2.F(StringSerializer), l1_2.F(lazySerializers[12]!!.value),
        l1_2.F(StringSerializer), l1_2.F(StringSerializer), l1_2.F(h0_2.a), l1_2.F(SmartEntityDeadlineSerializer),
        l1_2.F(lazySerializers[17]!!.value), l1_2.F(lazySerializers[18]!!.value), l1_2.F(lazySerializers[19]!!.value), l1_2.F(lazySerializers[20]!!.value),
        l1_2.F(lazySerializers[21]!!.value)
    ) }

    /**
     * The suppression covers the casts of the lazily obtained serializers to KSerializer<List<*>>,
     * which cannot be checked at runtime because of generic erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SmartEntity {

        val lazySerializers = SmartEntity.childSerializers
        // Every local starts as null; an element that never appears in the input stays null, and
        // for the optional ones that null goes straight into the constructor.
        var id: String? = null
        var group: SmartEntityGroup? = null
        var title: String? = null
        var assignedGroup: SmartEntityAssignedGroup? = null
        var impact: SmartEntityImpact? = null
        var status: SmartEntityStatus? = null
        var blocker: SmartEntityBlocker? = null
        var blockInterval: Int? = null
        var secondaryTitle: SmartEntityTitle? = null
        var recentSearchIcon: SmartEntityIcon? = null
        var header: String? = null
        var description: String? = null
        var descriptionAttributes: List<*>? = null
        var shortDescription: String? = null
        var shareLink: String? = null
        var submitDate: f_2? = null
        var deadline: SmartEntityDeadline? = null
        var users: List<*>? = null
        var actions: List<*>? = null
        var badges: List<*>? = null
        var properties: List<*>? = null
        var attributesPreview: List<*>? = null

        (decoder.beginStructure(descriptor)).apply {
            // Elements may arrive in any order; the loop dispatches on the index until
            // decodeElementIndex returns -1, and an index above 21 throws UnknownFieldException.
            while (true) { when (val index = decodeElementIndex(descriptor)) {
                -1 -> break
                // id and title use decodeStringElement, which takes no previous value, so a
                // repeated key simply overwrites the earlier string.
                0 -> id = decodeStringElement(descriptor, 0)
                // group is required but goes through the general serializable path, passing its
                // current value as the previous one, like the optional elements.
                1 -> group = decodeSerializableElement(descriptor, 1, SmartEntityGroupSerializer, group)
                2 -> title = decodeStringElement(descriptor, 2)
                3 -> assignedGroup = decodeNullableSerializableElement(descriptor, 3, SmartEntityAssignedGroupSerializer, assignedGroup)
                4 -> impact = decodeNullableSerializableElement(descriptor, 4, SmartEntityImpactSerializer, impact)
                5 -> status = decodeNullableSerializableElement(descriptor, 5, SmartEntityStatusSerializer, status)
                6 -> blocker = decodeNullableSerializableElement(descriptor, 6, SmartEntityBlockerSerializer, blocker)
                // blockInterval is decoded as a nullable element, so both an absent key and an
                // explicit null leave it null.
                7 -> blockInterval = decodeNullableSerializableElement(descriptor, 7, IntSerializer, blockInterval)
                8 -> secondaryTitle = decodeNullableSerializableElement(descriptor, 8, SmartEntityTitleSerializer, secondaryTitle)
                9 -> recentSearchIcon = decodeNullableSerializableElement(descriptor, 9, SmartEntityIconSerializer, recentSearchIcon)
                10 -> header = decodeNullableSerializableElement(descriptor, 10, StringSerializer, header)
                11 -> description = decodeNullableSerializableElement(descriptor, 11, StringSerializer, description)
                // The lazy serializer is cast to KSerializer<List<*>>; the element types inside
                // the list are not checked here, and the list is passed on as List<*>.
                12 -> descriptionAttributes = decodeNullableSerializableElement(descriptor, 12, lazySerializers[12]!!.value as KSerializer<List<*>>, descriptionAttributes)
                13 -> shortDescription = decodeNullableSerializableElement(descriptor, 13, StringSerializer, shortDescription)
                14 -> shareLink = decodeNullableSerializableElement(descriptor, 14, StringSerializer, shareLink)
                // The decoded value is cast to f_2?, so the serializer in slot 15 must produce
                // that type, or this line throws ClassCastException.
                15 -> submitDate = decodeNullableSerializableElement(descriptor, 15, h0_2.a, submitDate) as f_2?
                16 -> deadline = decodeNullableSerializableElement(descriptor, 16, SmartEntityDeadlineSerializer, deadline)
                17 -> users = decodeNullableSerializableElement(descriptor, 17, lazySerializers[17]!!.value as KSerializer<List<*>>, users)
                18 -> actions = decodeNullableSerializableElement(descriptor, 18, lazySerializers[18]!!.value as KSerializer<List<*>>, actions)
                19 -> badges = decodeNullableSerializableElement(descriptor, 19, lazySerializers[19]!!.value as KSerializer<List<*>>, badges)
                20 -> properties = decodeNullableSerializableElement(descriptor, 20, lazySerializers[20]!!.value as KSerializer<List<*>>, properties)
                21 -> attributesPreview = decodeNullableSerializableElement(descriptor, 21, lazySerializers[21]!!.value as KSerializer<List<*>>, attributesPreview)
                else -> throw UnknownFieldException(index)
            } }

            // endStructure has to follow the loop so the decoder can close the structure before
            // the entity is built.
            endStructure(descriptor)
        }

        // The !! on id, group and title turns a missing required element into a
        // NullPointerException here; for example, input with id and title but no group decodes
        // fully and then fails at this call.
        return SmartEntity(id!!, group!!, title!!, assignedGroup, impact, status, blocker, blockInterval, secondaryTitle, recentSearchIcon, header, description,
            descriptionAttributes, shortDescription, shareLink, submitDate, deadline, users, actions, badges, properties, attributesPreview)
    }

    /**
     * Uses the same unchecked casts as deserialize, here to pass the list and f_2 values to their
     * serializers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SmartEntity) {

        val lazySerializers = SmartEntity.childSerializers
        (encoder.beginStructure(descriptor)).apply {
            // The three required elements are written unconditionally and in index order, before
            // any optional one.
            encodeStringElement(descriptor, 0, value.id)
            encodeSerializableElement(descriptor, 1, SmartEntityGroupSerializer, value.group)
            encodeStringElement(descriptor, 2, value.title)

            // Each optional element is written only when it is non-null or
            // shouldEncodeElementDefault reports that the format wants defaults. For example, when
            // only status is set besides the required fields and the format does not ask for
            // defaults, indices 0, 1, 2 and 5 are written.
            if (shouldEncodeElementDefault(descriptor, 3) || value.assignedGroup != null) {
                encodeNullableSerializableElement(descriptor, 3, SmartEntityAssignedGroupSerializer, value.assignedGroup)
            }

            if (shouldEncodeElementDefault(descriptor, 4) || value.impact != null) {
                encodeNullableSerializableElement(descriptor, 4, SmartEntityImpactSerializer, value.impact)
            }

            if (shouldEncodeElementDefault(descriptor, 5) || value.status != null) {
                encodeNullableSerializableElement(descriptor, 5, SmartEntityStatusSerializer, value.status)
            }

            if (shouldEncodeElementDefault(descriptor, 6) || value.blocker != null) {
                encodeNullableSerializableElement(descriptor, 6, SmartEntityBlockerSerializer, value.blocker)
            }

            // When the format asks for defaults, a null blockInterval is still passed to
            // encodeNullableSerializableElement and written as an explicit null.
            if (shouldEncodeElementDefault(descriptor, 7) || value.blockInterval != null) {
                encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.blockInterval)
            }

            if (shouldEncodeElementDefault(descriptor, 8) || value.secondaryTitle != null) {
                encodeNullableSerializableElement(descriptor, 8, SmartEntityTitleSerializer, value.secondaryTitle)
            }

            if (shouldEncodeElementDefault(descriptor, 9) || value.recentSearchIcon != null) {
                encodeNullableSerializableElement(descriptor, 9, SmartEntityIconSerializer, value.recentSearchIcon)
            }

            if (shouldEncodeElementDefault(descriptor, 10) || value.header != null) {
                encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.header)
            }

            if (shouldEncodeElementDefault(descriptor, 11) || value.description != null) {
                encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.description)
            }

            if (shouldEncodeElementDefault(descriptor, 12) || value.descriptionAttributes != null) {
                encodeNullableSerializableElement(descriptor, 12, lazySerializers[12]!!.value as KSerializer<List<*>>, value.descriptionAttributes)
            }

            if (shouldEncodeElementDefault(descriptor, 13) || value.shortDescription != null) {
                encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.shortDescription)
            }

            if (shouldEncodeElementDefault(descriptor, 14) || value.shareLink != null) {
                encodeNullableSerializableElement(descriptor, 14, StringSerializer, value.shareLink)
            }

            if (shouldEncodeElementDefault(descriptor, 15) || value.submitDate != null) {
                // h0_2.a is cast to KSerializer<f_2> so it can accept the f_2 submitDate value;
                // the cast is unchecked.
                encodeNullableSerializableElement(descriptor, 15, h0_2.a as KSerializer<f_2>, value.submitDate)
            }

            if (shouldEncodeElementDefault(descriptor, 16) || value.deadline != null) {
                encodeNullableSerializableElement(descriptor, 16, SmartEntityDeadlineSerializer, value.deadline)
            }

            if (shouldEncodeElementDefault(descriptor, 17) || value.users != null) {
                // An empty list is non-null, so it is always written; only a null list can be
                // skipped.
                encodeNullableSerializableElement(descriptor, 17, lazySerializers[17]!!.value as KSerializer<List<*>>, value.users)
            }

            if (shouldEncodeElementDefault(descriptor, 18) || value.actions != null) {
                encodeNullableSerializableElement(descriptor, 18, lazySerializers[18]!!.value as KSerializer<List<*>>, value.actions)
            }

            if (shouldEncodeElementDefault(descriptor, 19) || value.badges != null) {
                encodeNullableSerializableElement(descriptor, 19, lazySerializers[19]!!.value as KSerializer<List<*>>, value.badges)
            }

            if (shouldEncodeElementDefault(descriptor, 20) || value.properties != null) {
                encodeNullableSerializableElement(descriptor, 20, lazySerializers[20]!!.value as KSerializer<List<*>>, value.properties)
            }

            if (shouldEncodeElementDefault(descriptor, 21) || value.attributesPreview != null) {
                encodeNullableSerializableElement(descriptor, 21, lazySerializers[21]!!.value as KSerializer<List<*>>, value.attributesPreview)
            }

            // endStructure runs after all 22 slots have been considered, whether or not each
            // optional one was written.
            endStructure(descriptor)
        }
    }
}
