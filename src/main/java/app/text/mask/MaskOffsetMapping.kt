package app.text.mask

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.math.abs
import kotlin.math.min

/**
 * The cursor mapping of [MaskVisualTransformation]: offsets in the typed digits against offsets in
 * the masked text (the kind-10 mapping of app.cache.event.Wrapper, which is not built).
 */
class MaskOffsetMapping(private val format: MaskVisualTransformation) : OffsetMapping {
    /**
     * The sign of offset is ignored; only its magnitude counts placeholders. The mask is cut just
     * before the offset-th '#', and the literals after the next one are kept: mask "##-##" with
     * offset 2 gives 3, the cursor after "12-".
     */
    override fun originalToTransformed(offset: Int): Int {
        val mask = format.mask
        val bound = abs(offset)
        if (bound == 0) return 0
        var hashCount = 0
        var chunk = mask
        for (i in mask.indices) {
            if (mask[i] == '#') hashCount++
            if (hashCount >= bound) {
                chunk = mask.substring(0, i)
                break
            }
        }
        val beyond = mask.drop(chunk.length + 1).takeWhile { it != '#' }
        // Capped so the transformed offset never points past the end of the mask.
        return min(mask.length, chunk.length + beyond.length + 1)
    }

    /**
     * Counts the '#' placeholders in the prefix taken for |offset|; for mask "##-##" a prefix
     * "##-#" gives 3.
     */
    override fun transformedToOriginal(offset: Int): Int =
        format.mask.take(abs(offset)).count { it == '#' }
}
