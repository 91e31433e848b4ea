/*
 * Returns one value per selector from a fixed table: serializers for messaging enums, lists and
 * string maps, existing singletons, Compose state holders, a main-thread Handler, reflected
 * members and constants. Each invoke call runs its branch again. Branches that construct something
 * return a new object every time, while branches that read an existing instance return that same
 * object.
 */
package app.sqlite2

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import app.messaging.MessageStatus
import app.messaging.MessageType
import app.sheets.ScreenStates
import dates.Month
import dates.WeekDay
import ui.ThemeHolder
import java.lang.reflect.Method

class ProviderFactory(val selector: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // Resolves beginTransaction on the return type of the lazily loaded method; null on any failure
                try {
                    // getDeclaredMethod looks only at methods declared on that class itself. An
                    // inherited beginTransaction with this signature is therefore not found and
                    // yields null.
                    @Suppress("UNCHECKED_CAST")
                    (BannerSwitchMaps.sessionMethod as core.Lazy<Method?>).getValue()
                        ?.let { m ->
                            m.returnType?.let { c ->
                                c.getDeclaredMethod(
                                    "beginTransaction",
                                    Int::class.java,
                                    SQLiteTransactionListener::class.java,
                                    Int::class.java,
                                    CancellationSignal::class.java,
                                )
                            }
                        }
                } catch (t: Throwable) {
                    null
                }
            }
            1 -> network.response.Interceptor.instance
            2 -> network.response.ClickHandler.instance
            3 -> 1.0f
            // Returns the Field object with access checks turned off, not the theme value. Unlike
            // selector 0, a missing field throws out of invoke.
            4 -> ThemeHolder::class.java.getDeclaredField("theme").apply { isAccessible = true }
            5 -> MessageStatus.serializer()
            // Selectors 6 and 14 build equal attachment-list serializers, and 9 and 13 build equal
            // String-to-String map serializers. Selectors 27 and 28 both give string lists, and 17
            // and 22 both give a false state. Each call still returns a separate object.
            6 -> serializers.CollectionSerializer(
                    app.messaging.MessageAttachmentContainerSerializer.instance,
                    0,
                )
            7 -> serializers.CollectionSerializer(
                    app.messaging.MessageActionSerializer.instance,
                    0,
                )
            8 -> MessageType.serializer()
            9 -> serializers.MapSerializer(
                    serializers.StringSerializer.instance,
                    serializers.StringSerializer.instance,
                    1,
                )
            10 -> serializers.CollectionSerializer(app.messaging.MessageSerializer, 0)
            // Both arrays run parallel to MessageStatus.values(), with five names and five nulls,
            // so their length has to follow the enum's constant count.
            11 -> serializers.EnumSerializers.create(
                    "definitions.api.messaging.MessageStatus",
                    MessageStatus.values(),
                    arrayOf("queued", "failed", "sent", "delivered", "read"),
                    arrayOf(null, null, null, null, null),
                )
            // These are the same kind of parallel arrays, sized three to match the MessageType
            // constants.
            12 -> serializers.EnumSerializers.create(
                    "definitions.api.messaging.MessageType",
                    MessageType.values(),
                    arrayOf("message", "typing", "info"),
                    arrayOf(null, null, null),
                )
            13 -> serializers.MapSerializer(
                    serializers.StringSerializer.instance,
                    serializers.StringSerializer.instance,
                    1,
                )
            14 -> serializers.CollectionSerializer(
                    app.messaging.MessageAttachmentContainerSerializer.instance,
                    0,
                )
            // Returns the existing failed value rather than building a new one.
            15 -> ScreenStates.failed
            // A new Handler on each call, which lets any thread post work to the main looper.
            16 -> Handler(Looper.getMainLooper())
            // Each call gives an independent MutableState, so holders from separate calls do not
            // share updates.
            17 -> mutableStateOf(false)
            18 -> mutableStateOf("")
            19 -> serializers.CollectionSerializer(
                    notifications.NotificationSerializer.instance,
                    0,
                )
            20 -> serializers.ContinuationCase2(
                    "io.ktor.util.date.WeekDay",
                    WeekDay.values(),
                )
            21 -> serializers.ContinuationCase2(
                    "io.ktor.util.date.Month",
                    Month.values(),
                )
            22 -> mutableStateOf(false)
            // A different random string on every call, so this selector never yields a repeatable
            // value.
            23 -> java.util.UUID.randomUUID().toString()
            24 -> core.Unit.instance
            25 -> {
                // Reads the composition local; the result is always null
                val local: ProvidableCompositionLocal<*> = compose.LocalFirst.local
                null
            }
            26 -> {
                // Reads the composition local; the result is always null
                val local: ProvidableCompositionLocal<*> = compose.LocalSecond.local
                null
            }
            27 -> serializers.CollectionSerializer(serializers.StringSerializer.instance, 0)
            // Any other selector, including a negative one, reaches the else branch below.
            28 -> serializers.CollectionSerializer(serializers.StringSerializer.instance, 0)
            else -> serializers.CollectionSerializer(
                    observability2.ObservabilityProductChartValueSerializer,
                    0,
                )
        }
    }
}
