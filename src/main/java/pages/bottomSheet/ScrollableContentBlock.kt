/*
 * Adapts BottomSheetOptionsFragment.resetButton to the BoxScope, Modifier, Composer, changed shape
 * of a composable slot lambda.
 */
package pages.bottomSheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ext.navigationBarPadding

class ScrollableContentBlock(
    val enabled: Boolean,
    val content: BottomSheetOptionsFragment
) : Function4<BoxScope, Modifier, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        if (enabled) {
            // Runs only when enabled; the incoming modifier gets navigation bar padding, and
            // changed is passed as 0 rather than forwarded.
            content.resetButton(
                modifier = modifier.navigationBarPadding(),
                composer = composer,
                changed = 0
            )
        }
    }
}
