package mlkit.text.util

import android.util.Log
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe
import com.google.android.gms.tasks.OnFailureListener
import java.util.UUID

// The kinds that stand on classes not yet in the build are in MlKitHelper.2.kt.
class MlKitHelper : OnFailureListener, zbkf {

    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    override fun zba(input: Any?): Any {
        return (input as zboe).zba()
    }

    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    companion object {
        // Runs one multiply-and-shift step per full 32 bits of shiftBits, then one for the remaining bits.
        @JvmStatic
        fun multiplyShift(multiplier: Int, value: Int, shiftBits: Int): Int {
            // With shiftBits of zero or less, both the loop and the tail are skipped and 1 is
            // returned.
            var result = 1
            var remaining = shiftBits
            while (remaining >= 32) {
                // value * result wraps as Int and the mask reads it as unsigned; ushr binds looser
                // than + and *, so the whole sum is shifted.
                result = ((0xffffffffL and (value * result).toLong()) * multiplier + result ushr 32).toInt()
                remaining -= 32
            }
            if (remaining > 0) {
                // Int shifts use only the low five bits, so for remaining 8 this is -1 ushr 24,
                // i.e. 0xFF, keeping the low 8 bits.
                val mask = (-1 ushr -remaining)
                result = ((0xffffffffL and (value * result and mask).toLong()) * multiplier + result ushr remaining).toInt()
            }
            return result
        }
    }
}
