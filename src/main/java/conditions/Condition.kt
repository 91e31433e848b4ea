package conditions

import app.callerid.CallerIdRole

/**
 * A condition that a screen evaluates (CommonUtils.evaluate), chosen by [kind]. Kinds whose screens
 * are not in the build yet are added with them.
 */
class Condition(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The caller-ID screen: the device can screen calls (the role it asks for is available).
        16 -> CallerIdRole.isAvailable()
        else -> throw IllegalStateException("Condition kind $kind")
    }
}
