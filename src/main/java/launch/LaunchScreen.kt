package launch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals.localValue
import app.launch.launchAlertCoroutine
import ru.telvolin.app.R
import viewmodels.launch.LaunchViewModel

// The first screen of the navigation graph (NavigationRoute.launchRoute).
object LaunchScreen {

    /**
     * Shows the launch logo while the launch step runs; the step then shows the route that the
     * sign-in state calls for (sign-in, the secure code or home), which replaces this screen.
     */
    @JvmStatic
    @Composable
    fun Screen(model: LaunchViewModel) {
        // True while the launch step runs (runLoading raises it).
        val started by model.startedState.collectAsState()

        LaunchedEffect(model) { model.launchAlertCoroutine() }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(localValue.current.background),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.launch_logo),
                contentDescription = null,
                modifier = Modifier.size(96.dp)
            )
            if (started) {
                CircularProgressIndicator(
                    color = localValue.current.accent,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 64.dp)
                        .size(32.dp)
                )
            }
        }
    }
}
