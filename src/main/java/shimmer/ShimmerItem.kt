package shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import modifiers.roundedClip

/** A list row's placeholder while the list loads: a round picture and two lines of text. */
@Composable
fun ShimmerItem(modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        ShimmerBox(Modifier.size(40.dp).roundedClip(20f))
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ShimmerBox(Modifier.height(14.dp).fillMaxWidth(0.7f).roundedClip(6f))
            ShimmerBox(Modifier.height(12.dp).fillMaxWidth(0.4f).roundedClip(6f))
        }
    }
}
