package pages.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import analysis.NavigationRoute
import api.auth.AuthConfig
import app.compose.locals.CompositionLocals.localValue
import viewmodels.auth.AuthViewModel

/**
 * The sign-in page (NavigationRoute.authRoute): the sign-in service's start page in the app's web view
 * (AuthWebContent). The page ends on the app's callback address, which AuthCallbackHandler hands to
 * the view model.
 * The page needs the sign-in config that AuthManager.loadConfig prepared before it opened this
 * route; without one the sign-in starts over from the launch screen.
 */
@Composable
fun AuthScreen(viewModel: AuthViewModel) {
    val state = viewModel.authState.collectAsState()
    val authConfig = state.value as AuthConfig?

    if (authConfig == null) {
        LaunchedEffect(viewModel) { viewModel.fetchValue { it.navigation.navigate(NavigationRoute.launchRoute) } }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(localValue.current.background)
            .systemBarsPadding()
    ) {
        if (authConfig != null) {
            // The page itself: the first commit's compiled content (AuthWebContent) on the app's web view.
            val content = remember(state, viewModel) { AuthWebContent(state, viewModel) }
            (rememberComposableLambda(-676527102, true, content) as @Composable () -> Unit)()
        }
        if (authConfig == null) {
            CircularProgressIndicator(
                color = localValue.current.accent,
                modifier = Modifier.align(Alignment.Center).size(32.dp)
            )
        }
    }
}
