/*
 * A function object whose variant picks its work: 0 launches open and scroll handling for a
 * BottomTab in scope, and any other value launches opening of a non-null Uri.
 */
package controls.mts

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CoroutineLambda(
    val scope: CoroutineScope,
    val variant: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (variant) {
            0 -> {
                val tab = p0 as BottomTab
                scope.launch {
                        handleOpenRequested(tab)
                }
                // A separate launch lets scroll handling start without waiting for the open
                // handler to finish.
                scope.launch {
                        handleScrollRequested(tab)
                }
                return Unit
            }
            else -> {
                val it = p0 as Uri?
                if (it != null) {
                    scope.launch {
                            openUriWithToast(it)
                    }
                }
                // Returns true even for a null Uri, when nothing is launched.
                return true
            }
        }
    }
}
