/*
 * Wraps one value of any type as an AboutAppRefreshBlock, with equality based on that value.
 */
package app.value

import app.blocks.AboutAppRefreshBlock

internal data class Value2(val value: Any?) : AboutAppRefreshBlock {
    override fun toString(): String = "Value(value=$value)"
}
