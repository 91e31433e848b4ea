package controls.screen

import activities.MainActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

/**
 * A screen's top bar: the back arrow (back through the app's navigation) and the centred title.
 * modifierWrapperPadding is applied to the whole bar.
 */
@Composable
fun NavBarWithContent(
    title: String,
    modifierWrapperPadding: Modifier = Modifier,
) {
    Box(modifier = modifierWrapperPadding.fillMaxWidth().height(56.dp)) {
        NavigateBackArrow(modifier = Modifier.align(Alignment.CenterStart)) {
            MainActivity.services.navigation.navigateBack()
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 36.dp),
            color = CompositionLocals.localValue.current.primaryText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.p3.medium,
        )
    }
}
