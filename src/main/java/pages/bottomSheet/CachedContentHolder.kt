/*
 * Keeps one ready content object and a MultiActionTask factory, and records the content's class
 * name and its FlagSource flags at construction; both flags are null when the content is not a
 * FlagSource.
 */
package pages.bottomSheet

import androidx.fragment.app.n0_2
import app.actions2.MultiActionTask
import app.ui.FlagSource

class CachedContentHolder(
    val key: Any?,
    val factory: MultiActionTask,
    initialContent: n0_2
) {
    val className: String = initialContent.javaClass.name
    val isPersistent = (initialContent as? FlagSource)?.isAllowed()
    val isRetained = (initialContent as? FlagSource)?.isBlocked()

    private var cachedContent: n0_2? = initialContent

    // Hands out the initial fragment once, afterwards builds a new one through the factory.
    @Synchronized
    fun take(): n0_2 {
        val content = cachedContent
        return when {
            // Synchronized, so only one caller gets the initial object; later results of the
            // factory are cast, which throws if they are not n0_2.
            content != null -> content.also { cachedContent = null }
            else -> factory() as n0_2
        }
    }
}
