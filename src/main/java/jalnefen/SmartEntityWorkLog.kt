package jalnefen

import app.model.BirthDate
import app.servicedesk2.ServiceProviderFactory
import network.response.CoroutineUtils
import serialization.descriptors.Serializable2
import serialization.descriptors.KSerializer
import serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

@Serializable2
data class SmartEntityWorkLog(
    val id: String,
    val submitDate: BirthDate? = null,
    val type: String? = null,
    val participants: List<SmartUser>? = null,
    val operator: SmartUser? = null,
    val team: SmartUser? = null,
    val text: String? = null,
    val files: List<Any?>? = null
) {
    // Used by the serializer; only [id] is required, each bit of [seen] marks a field that was present.
    constructor(
        seen: Int,
        id: String?,
        submitDate: BirthDate?,
        type: String?,
        participants: List<SmartUser>?,
        operator: SmartUser?,
        team: SmartUser?,
        text: String?,
        files: List<Any?>?
    ) : this(
        run {
            // Checked before id!! so an absent id raises a missing-field exception instead of a
            // NullPointerException.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, SmartEntityWorkLogSerializer.descriptor)
            }
            id!!
        },
        if ((seen and 2) == 0) null else submitDate,
        if ((seen and 4) == 0) null else type,
        if ((seen and 8) == 0) null else participants,
        if ((seen and 0x10) == 0) null else operator,
        if ((seen and 0x20) == 0) null else team,
        if ((seen and 0x40) == 0) null else text,
        if ((seen and 0x80) == 0) null else files
    )

    companion object {
        // Only indexes 3 (participants) and 7 (files) hold serializers, created lazily in
        // PUBLICATION mode. The serializer dereferences just those two slots.
        val childSerializers : Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, null, null, CoroutineUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, DescriptorProvider(4)), null, null, null, CoroutineUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, DescriptorProvider(5)))

        fun serializer() : KSerializer<SmartEntityWorkLog> {
            return SmartEntityWorkLogSerializer
        }
    }
}
