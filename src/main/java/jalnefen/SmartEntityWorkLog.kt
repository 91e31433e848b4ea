/*
 * Records one work log entry with a required id and seven optional fields, among them
 * participants, operator, team, text and attached files. The companion keeps lazily built list
 * serializers at slots 3 and 7, the only list-typed fields. The seen constructor turns the
 * presence mask into field values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlin.time.ExperimentalTime::class)

package jalnefen

import kotlin.time.Instant
import app.forms.Identifiable
import form.FormEntityFile
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

@Serializable
data class SmartEntityWorkLog(
    override val id: String,
    val submitDate: Instant? = null,
    val type: String? = null,
    val participants: List<SmartUser>? = null,
    val operator: SmartUser? = null,
    val team: SmartUser? = null,
    val text: String? = null,
    val files: List<FormEntityFile>? = null
) : Identifiable {
    // Used by the serializer; only [id] is required, each bit of [seen] marks a field that was present.
    constructor(
        seen: Int,
        id: String?,
        submitDate: Instant?,
        type: String?,
        participants: List<SmartUser>?,
        operator: SmartUser?,
        team: SmartUser?,
        text: String?,
        files: List<FormEntityFile>?
    ) : this(
        kotlin.run {
            // Only bit 1 is checked. For example, seen = 0x41 has id and text, passes, and yields
            // a log whose other six fields are null.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, SmartEntityWorkLog.serializer().descriptor)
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
        // Slots line up with descriptor indices; a null slot marks a field whose serializer the
        // serializer object names directly.
        val childSerializers : Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SmartUser.serializer()) }, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FormEntityFile.serializer()) })

    }
}
