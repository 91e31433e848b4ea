package launch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals.localValue
import app.launch.launchAlertCoroutine
import app.ui.AuthManager
import kotlinx.coroutines.launch
import ru.telvolin.app.R
import viewmodels.launch.LaunchViewModel

// The first screen of the navigation graph (NavigationRoute.launchRoute), and the start of the
// sign-in for a user who is not signed in.
object LaunchScreen {

    /**
     * A signed-in user is sent on at once to the route that the navigator decides (the secure
     * code or home). Otherwise the launch logo and the sign-in button show; the button runs the
     * launch step (the sign-in's preparation, which opens the sign-in page).
     */
    @JvmStatic
    @Composable
    fun Screen(model: LaunchViewModel) {
        // True while the launch step runs (runLoading raises it).
        val started by model.startedState.collectAsState()
        val authorized = model.fetchValue { (it.auth as AuthManager).isAuthorized() } == true
        val scope = rememberCoroutineScope()

        LaunchedEffect(model) {
            if (authorized) model.fetchValue { it.navigation.refresh() }
        }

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
            val bottom = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 20.dp, end = 20.dp, bottom = 48.dp)
            if (started || authorized) {
                CircularProgressIndicator(color = localValue.current.accent, modifier = bottom.size(32.dp))
            } else {
                Button(
                    onClick = { scope.launch { model.launchAlertCoroutine() } },
                    colors = ButtonDefaults.buttonColors(containerColor = localValue.current.accent),
                    modifier = bottom.fillMaxWidth()
                ) {
                    Text("Войти")
                }
            }
        }
    }
}
