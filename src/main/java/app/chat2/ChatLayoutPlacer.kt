/*
 * Places the children of a Compose layout by pairing each measurable with an entry looked up by
 * its layout id turned into a string. On the first call, while layoutState.d is empty, it fills
 * that map with a k_2 result for every child in layoutState.a.r0 whose g0 is a Measurable. Every
 * call then looks up each measurable's entry and its placeable from layoutState.b. It places the
 * measurable plainly, or with a graphics layer when any of the entry's f to n fields is set.
 */
package app.chat2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.IntOffset
import b2.g_2
import b2.r_2
import g2.k_2
import java.util.LinkedHashMap

class ChatLayoutPlacer(
    private val layoutState: r_2,
    private val measurables: List<Measurable>,
    private val placeableMap: LinkedHashMap<Any, Placeable?>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // This must come first, because the lookup further down reads placeables from
        // layoutState.b.
        layoutState.b = placeableMap

        // Fill the frame cache on the first placement
        val targetMap = layoutState.d
        // Entries are built only while the map is empty, so later passes reuse what the first pass
        // stored.
        if (targetMap.isEmpty()) {
            layoutState.a.r0.forEach {
                val target = it.g0
                if (target is Measurable) {
                    val modifier = it.j
                    val anchorTarget = modifier.a

                    if (anchorTarget != null) {
                        modifier.b = anchorTarget.s()
                        modifier.c = anchorTarget.t()
                        anchorTarget.s()
                        anchorTarget.t()
                        modifier.a(anchorTarget.j)
                    }

                    val result = k_2(modifier)
                    val id = target.layoutId ?: run {
                        target.parentData
                        null
                    }
                    // A missing layout id becomes the key "null", so all such children share one
                    // key and the last one written wins.
                    val layoutId = id?.toString() ?: "null"

                    targetMap[layoutId] = result
                }
            }
        }

        // Place each measurable according to its frame
        measurables.forEach { measurable ->
            val layoutId = measurable.layoutId ?: run {
                measurable.parentData
                null
            }
            // This must build the key the same way as the cache step, or lookups miss.
            val idStr = layoutId?.toString() ?: "null"

            // A measurable with no entry or no placeable is skipped without being placed.
            val target = targetMap[idStr] ?: return@forEach
            val placeable = layoutState.b[measurable] ?: return@forEach

            // The offset is zero, so the position is exactly (b, c); for example, b=40 and c=12
            // place the child at (40, 12).
            val initialOffset = IntOffset.Zero
            val xPos = target.b - initialOffset.x
            val yPos = target.c - initialOffset.y

            // Entries whose o equals 8 are not placed at all.
            if (target.o == 8) return@forEach

            // No transform values set: all of them are NaN
            val isCleared = target.f.isNaN() && target.g.isNaN() && target.h.isNaN() &&
                    target.i.isNaN() && target.j.isNaN() &&
                    target.k.isNaN() && target.l.isNaN() && target.m.isNaN() &&
                    target.n.isNaN()

            if (isCleared) {
                // No transform: plain placement
                with(scope) {
                    placeable.place(IntOffset(xPos, yPos))
                }
            } else {
                // Layer block applying the frame's transform
                val layerBlock = g_2(target)

                // Place with graphics layer
                with(scope) {
                    // The z-index comes from k and falls back to 0 when k is NaN, for example when
                    // only f is set.
                    placeable.placeWithLayer(
                        xPos,
                        yPos,
                        zIndex = if (target.k.isNaN()) 0f else target.k,
                        layerBlock = layerBlock
                    )
                }
            }
        }
    }
}
