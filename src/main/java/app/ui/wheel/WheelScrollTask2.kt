/*
 * Scrolls a WheelView toward target by calling its q with an amount computed by mode. Modes 0 to 2
 * multiply an index difference by M0, while modes 3 and 4 derive the amount from J0 and target and
 * then call x.
 */
package app.ui.wheel

import ru.telvolin.design.wheel.view.WheelView

public class WheelScrollTask2(
    private val wheel: WheelView,
    private val target: Int,
    private val mode: Int
) : Runnable {
    override fun run() {
        val i = WheelView.T0
        when (mode) {
            0 -> {
                wheel.q((target + wheel.G.childCount / 2 - wheel.O0) * wheel.M0)
            }
            1 -> {
                wheel.q((target - wheel.O0) * wheel.M0)
            }
            2 -> {
                wheel.q(target * wheel.M0)
            }
            3 -> {
                wheel.q((wheel.J0 - target) + wheel.M0)
                wheel.x()
            }
            else -> {
                wheel.q(wheel.J0 - target)
                wheel.x()
            }
        }
    }
}
