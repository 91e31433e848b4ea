/*
 * Pairs a shrink value with current and previous positions and scroll direction.
 */
package app.compose.ext

import app.data.response.ScrollDirection

internal data class Shrink(
    val value: Float,
    val currentPosition: Int,
    val previousPosition: Int?,
    val scrollDirection: ScrollDirection?,
)
