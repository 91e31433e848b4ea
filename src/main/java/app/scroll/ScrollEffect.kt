/*
 * A function object whose invoke acts on its mode. In mode 0 it ignores its argument, passes a
 * mode-1 copy of itself to getCatchable, and returns FocusRequester2 for the same scroll state. In
 * every other mode it reads the offset cached under "services-screen-scroll", copies it into
 * offsetState, and launches SuspendAction through BackgroundLauncher.launchOnIo.
 */
package app.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import app.helpers.getCatchable
import app.state.BackgroundLauncher
import app.tasks.SuspendAction
import pages.easterEgg.FocusRequester2
import unnamed.ServiceLocator

/**
 * Mode 0 runs as the disposable effect that registers mode 1;
 * any other mode restores the stored services screen scroll offset.
 */
class ScrollEffect(
    val offsetState: MutableIntState,
    val scrollState: ScrollState,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(
        locator: Any?
    ): Any? {

        if (mode == 0) {
            getCatchable(
                ScrollEffect(
                    offsetState = offsetState,
                    scrollState = scrollState,
                    mode = 1
                )
            )

            return FocusRequester2(scrollState, 4)
        }

        // The argument must be a ServiceLocator, or the cast throws ClassCastException. A missing
        // entry gives null, so nothing changes and the method returns null.
        val storedScrollOffset =
            (locator as ServiceLocator).memoryCache.get("services-screen-scroll") as Int?

        return storedScrollOffset?.let {

            offsetState.intValue = it

            BackgroundLauncher.launchOnIo(
                SuspendAction(scrollState, it, null, 4)
            )
        }
    }
}
