package app.compose.ext

import activities.MainActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.balloon.BalloonState
import app.compose.locals.CompositionLocals
import app.theme.ThemeColors
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator

/** The theme's palette, under the name the tooltips read it. */
object LocalThemeManager {
    val current2: ThemeColors
        @Composable get() = CompositionLocals.localValue.current
}

/** The running app's services (the ones MainActivity fills at its start). */
fun implicitServiceLocator(): ServiceLocator = MainActivity.services

/** A balloon state for [builder], kept while the composable stays (its context and lifecycle owner are the first seen). */
@Composable
fun rememberBalloon(builder: Balloon.Builder): BalloonState {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    return remember(builder) { BalloonState(context, builder, lifecycleOwner) }
}

/** Queues a tooltip's balloon (DelayedEnqueue's first variant). */
class BalloonRunner(private val why: BalloonStateContainer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DelayedEnqueueRunner(why, 0).run()
    }
}
