/*
 * Shows the Material 3 pull-to-refresh indicator at the top center of the enclosing Box, inset by
 * safe-drawing padding so it stays clear of system bars and cutouts. The caller owns the
 * PullToRefreshState and the refreshing flag; both colors come from CompositionLocals.current.
 */
package controls.mts

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.MTSPullToRefreshIndicator(
    refreshing: Boolean,
    state: PullToRefreshState
) {
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = refreshing,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .safeDrawingPadding(),
        containerColor = CompositionLocals.current.getColor18(),
        color = CompositionLocals.current.getColor2()
    )
}
