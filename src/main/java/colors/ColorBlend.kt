package colors

import androidx.core.graphics.ColorUtils

/** [from] blended toward [to] by [ratio] (0 keeps [from], 1 gives [to]), as ARGB colours. */
fun blendArgb(ratio: Float, from: Int, to: Int): Int = ColorUtils.blendARGB(from, to, ratio)
