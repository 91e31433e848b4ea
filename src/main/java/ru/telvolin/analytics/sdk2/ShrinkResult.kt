package ru.telvolin.analytics.sdk2

/**
 * Результат сокращения сообщения
 * [value] отредактированное значение
 * [croppedMetadata] сведения об обрезанных полях
 */
data class ShrinkResult<out T>(
    val value: T,
    val croppedMetadata: Map<String, Int>
) {
    companion object {
        /**
         * Shared empty result for map payloads with no cropped fields. Both maps are immutable, so
         * the instance is safe to reuse.
         */
        val DEFAULT: ShrinkResult<Map<String, Any>> =
            ShrinkResult(
                value = emptyMap(),
                croppedMetadata = emptyMap()
            )
    }
}
