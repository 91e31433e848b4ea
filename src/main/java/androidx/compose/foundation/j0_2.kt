/*
 * Places one captured placeable inside a placement scope. The two captured integers serve either
 * as helper arguments or as the size of an area to center the placeable in. The three-argument
 * constructor fixes case 0, and any case number other than 0 or 1 centers the placeable.
 */
package androidx.compose.foundation

import androidx.compose.material3.MinimumInteractiveModifierNode
import androidx.compose.ui.layout.Placeable
import callbacks.ValueCallback2
import mathutil.roundToInt

class j0_2 : ValueCallback2 {

    val placeable: Placeable
    val caseIndex: Int
    val intA: Int
    val intB: Int

    constructor(
        intA: Int,
        intB: Int,
        caseIndex: Int,
        placeable: Placeable,
    ) : super() {
        this.caseIndex = caseIndex
        this.intA = intA
        this.placeable = placeable
        this.intB = intB
    }

    constructor(
        placeable: Placeable,
        intA: Int,
        intB: Int,
    ) : this(
        intA = intA,
        intB = intB,
        caseIndex = 0,
        placeable = placeable,
    )

    override fun invoke(p1: Any): Any {
        return when (caseIndex) {
            0 -> ScrollNode.c(
                intA,
                placeable,
                intB,
                p1 as Placeable.PlacementScope,
            )

            1 -> MinimumInteractiveModifierNode.a(
                intA,
                placeable,
                intB,
                p1 as Placeable.PlacementScope,
            )

            else -> {
                val scope = p1 as Placeable.PlacementScope
                // Centers the placeable inside an area of intA x intB.
                val x = roundToInt((intA - placeable.width) / 2f)
                val y = roundToInt((intB - placeable.height) / 2f)
                with(scope) {
                    placeable.place(x, y)
                }
                Unit
            }
        }
    }
}
