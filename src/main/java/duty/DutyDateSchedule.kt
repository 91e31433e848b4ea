/*
 * Models one date's duty entry in which only date is required, and the colour and member schedules
 * default to null.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package duty

import app.files.model.SharedColor
import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class DutyDateSchedule(
    val date: Instant,
    val indicatorColor: SharedColor? = null,
    val schedule: List<DutyMemberSchedule>? = null,
) {
    companion object {
        /**
         * Slots match element indices. Only slot 2 is filled, because the serializer names the
         * serializers for the other two directly.
         */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DutyMemberSchedule.serializer()) },
        )
    }
}
