package ru.telvolin.analytics.sdk2

/**
 * How MapTruncator crops a map's values: the first [longLengthIndex] values (longest first) to
 * [longLength] characters, the others to [length].
 */
data class CropLimits(
    val longLengthIndex: Int,
    val longLength: Int,
    val length: Int
)
