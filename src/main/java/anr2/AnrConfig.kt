/*
 * Holds a tagged store of the helper and a delegated enabled flag.
 */
package anr2

import mlkit.runtime.VisionTextHelper
import prefs.FlagDelegate
import unnamed.TaggedHolder

class AnrConfig(base: VisionTextHelper) {

    val store = TaggedHolder(base)

    val enabledState = FlagDelegate(this)
    var enabled: Boolean by enabledState
}
