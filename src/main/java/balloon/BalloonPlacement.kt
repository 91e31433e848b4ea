/*
 * Describes where a balloon popup attaches: a required anchor view and alignment, with
 * sub-anchors, offsets, placement type and size fixed at empty, zero and ALIGNMENT. Equality,
 * hashing and toString are written by hand over all eight properties, so two placements match when
 * their anchors are equal and their alignments agree. The file-level opt-in permits the library's
 * internal-marked API used here.
 */
@file:OptIn(com.skydoves.balloon.annotations.InternalBalloonApi::class)

package balloon

import android.view.View
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.PlacementType

class BalloonPlacement(val anchor: View, val align: BalloonAlign) {
    val subAnchors: List<View> = emptyList()
    val xOff: Int = 0
    val yOff: Int = 0
    val type: PlacementType = PlacementType.ALIGNMENT
    val width: Int = 0
    val height: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BalloonPlacement &&
            anchor == other.anchor &&
            subAnchors == other.subAnchors &&
            align == other.align &&
            xOff == other.xOff &&
            yOff == other.yOff &&
            type == other.type &&
            width == other.width &&
            height == other.height
    }

    override fun hashCode(): Int {
        // The fixed fields are hashed too, in the same order equals compares them, so equal
        // placements always give equal hashes.
        var result = anchor.hashCode()
        result = 31 * result + subAnchors.hashCode()
        result = 31 * result + align.hashCode()
        result = 31 * result + xOff.hashCode()
        result = 31 * result + yOff.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "BalloonPlacement(anchor=$anchor, subAnchors=$subAnchors, align=$align, xOff=$xOff, yOff=$yOff, type=$type, width=$width, height=$height)"
    }
}
