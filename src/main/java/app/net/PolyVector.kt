/*
 * Groups several unrelated behaviours in one type, chosen by the constructor used and recorded in
 * kind. Kind 3 holds a vector of PolyBlock with a transform and a byte serializer. Kind 2 holds a
 * time-picker selection, kind 0 splits messages for another HeaderSink, kind 1 reads XML
 * attributes, and kind 5 holds a view. The fields hours and minutes take a different meaning for
 * each kind, and target holds that kind's payload. Each method casts target to the type its kind
 * stores, so it may only be called on an instance built by the matching constructor.
 */
package app.net

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.PolyBlock
import crypto.NttTables
import java.util.Calendar
import ru.telvolin.design.wheel.picker.time.TimePicker
import support.AttributeKeys
import support.BlockConfig
import support.ConstraintBinder
import text.TextUtils2

class PolyVector : HeaderSink {

    val kind: Int
    val target: Any?
    var hours: Int = 0
    var minutes: Int = 0

    // kind=3: a vector of polynomial blocks
    constructor(config: BlockConfig) {
        kind = 3
        // hours is the block count and minutes the size of the array toBytes allocates, which must
        // be at least count times 384.
        hours = config.count
        minutes = config.byteLength
        target = Array(hours) { PolyBlock(config) }
    }

    // kind=2: hour and minute selection of a time picker, starting at the current time
    constructor(picker: TimePicker) {
        // target is set before the select calls because both cast it to TimePicker.
        kind = 2
        target = picker
        selectHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        selectMinute(Calendar.getInstance().get(Calendar.MINUTE))
    }

    // kind=5: holds a view
    constructor(view: View) {
        kind = 5
        target = view
    }

    // kind=0: splits long messages before passing them to the sink
    constructor(sink: HeaderSink) {
        kind = 0
        // hours is the longest piece accept sends, and minutes is the earliest newline index it
        // will break at.
        hours = 4000
        minutes = 3000
        target = sink
    }

    // kind=1: reads an id and a constraint reference from XML, inflating the referenced layout
    constructor(context: Context, parser: XmlResourceParser) {
        kind = 1
        target = ArrayList<Any?>()
        // -1 is the fallback passed to getResourceId for index 1; hours keeps 0 as its fallback.
        minutes = -1
        val obtainStyledAttributes = context.obtainStyledAttributes(
            Xml.asAttributeSet(parser),
            AttributeKeys.styleable
        )

        val indexCount = obtainStyledAttributes.indexCount
        for (i in 0 until indexCount) {
            val index = obtainStyledAttributes.getIndex(i)
            if (index == 0) {
                hours = obtainStyledAttributes.getResourceId(index, hours)
            } else if (index == 1) {
                val resourceId = obtainStyledAttributes.getResourceId(index, minutes)
                minutes = resourceId
                val resourceTypeName = context.resources.getResourceTypeName(resourceId)
                context.resources.getResourceName(resourceId)
                if ("layout" == resourceTypeName) {
                    val inflater = LayoutInflater.from(context)
                    val layout = inflater.inflate(resourceId, null) as ConstraintLayout
                    ConstraintBinder().bind(layout)
                }
            }
        }
        obtainStyledAttributes.recycle()
    }

    // kind=4
    constructor() {
        kind = 4
        target = arrayOfNulls<PolyVector>(256)
    }

    // kind=4: sized from the low three bits of flags, where 0 stands for 8
    constructor(count: Int, flags: Int) {
        kind = 4
        target = null
        hours = count
        val low = flags and 7
        // For example, flags 10 gives low 2, while flags 8 gives low 0, so minutes becomes 8.
        minutes = if (low == 0) 8 else low
    }

    override fun accept(message: String) {
        val sink = target as HeaderSink
        var rest = message
        // A 9000-character message for which findChar never returns 3000 or more goes out as 4000,
        // 4000 and 1000 characters. A message no longer than hours goes straight to the sink, and
        // an empty one is forwarded once.
        while (rest.length > hours) {
            val chunk = rest.substring(0, hours)
            // Break at a newline unless it comes too early in the chunk
            val cut = TextUtils2.findChar(chunk, '\n', 0, 6)
            val end = if (cut >= minutes) cut else hours
            sink.accept(chunk.substring(0, if (cut >= minutes) cut else chunk.length))
            // When the newline cut is used, one extra character is skipped, so the newline itself
            // is dropped.
            rest = rest.substring(end + if (cut >= minutes) 1 else 0)
        }
        sink.accept(rest)
    }

    // Forward number-theoretic transform of every block, then reduces its coefficients.
    fun forwardTransform() {
        val source = target as Array<PolyBlock>
        for (i in 0 until hours) {
            val block = source[i]
            val coeffs = block.coeffs as ShortArray
            val work = ShortArray(256)
            System.arraycopy(coeffs, 0, work, 0, 256)
            var k = 1
            var len = 128
            // len halves from 128 to 2, which gives seven layers, and each layer has 128/len
            // groups. So k runs 1, then 2 to 3, and so on up to 64 to 127, reading table entries 1
            // through 127.
            while (len >= 2) {
                var start = 0
                while (start < 256) {
                    val factor = NttTables.table[k]
                    k++
                    var j = start
                    while (j < start + len) {
                        val t = NttTables.reduce(work[j + len] * factor)
                        work[j + len] = (work[j] - t).toShort()
                        work[j] = (work[j] + t).toShort()
                        j++
                    }
                    // After the inner loop j equals start plus len, so start moves on by 2*len,
                    // past the upper half just updated.
                    start = j + len
                }
                len = len shr 1
            }
            block.coeffs = work
            block.reduce()
        }
    }

    // Serializes every block into 384 bytes: 256 coefficients of 12 bits each.
    fun toBytes(): ByteArray {
        val sink = ByteArray(minutes)
        val source = target as Array<PolyBlock>
        for (i in 0 until hours) {
            val block = source[i]
            val bytes = ByteArray(384)
            val coeffs = block.coeffs as ShortArray
            // Bring each coefficient into the range 0..3328
            for (j in 0 until 256) {
                val s = (coeffs[j] - 3329).toShort()
                // This writes back into the block's own coefficients. For a negative s, s shr 15
                // is -1, so 0xd01 (3329) is added back: 100 gives -3229 and returns to 100, while
                // 3400 gives 71.
                coeffs[j] = (s + (s.toInt() shr 15 and 0xd01)).toShort()
            }
            // Pack two coefficients into three bytes
            for (j in 0 until 128) {
                val first = coeffs[j * 2]
                val second = coeffs[j * 2 + 1]
                val offset = j * 3
                bytes[offset] = first.toByte()
                // Example: first 0xABC and second 0x123 pack to 0xBC, 0x3A and 0x12. The middle
                // byte holds first's top four bits low and second's low four bits high.
                bytes[offset + 1] = ((first.toInt() shr 8) or (second.toInt() shl 4)).toByte()
                bytes[offset + 2] = (second.toInt() shr 4).toByte()
            }
            bytes.copyInto(sink, destinationOffset = i * 384)
        }
        return sink
    }

    override fun toString(): String {
        return when (kind) {
            3 -> {
                val k = hours
                val sb = StringBuffer("[")
                val source = target as Array<PolyBlock>
                for (i in 0 until k) {
                    sb.append(source[i].toString())
                    if (i != k - 1) sb.append(", ")
                }
                sb.append("]")
                sb.toString()
            }
            else -> super.toString()
        }
    }

    fun selectHour(i: Int) {
        // Only the upper bound is clamped, so 30 becomes 23. The picker's c gets the value only
        // when it is non-null.
        hours = if (i > 23) 23 else i
        val hourWheel = (target as TimePicker).c
        hourWheel?.setSelection(hours)
    }

    fun selectMinute(i: Int) {
        // Works like selectHour with 59 as the cap, applied to the picker's d.
        minutes = if (i > 59) 59 else i
        val minuteWheel = (target as TimePicker).d
        minuteWheel?.setSelection(minutes)
    }

}
