package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An empty space [height] dp high. */
@Composable
fun VerticalGap(height: Float, modifier: Modifier) {
    Spacer(modifier.height(height.dp))
}
