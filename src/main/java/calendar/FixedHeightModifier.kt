/*
 * Supplies a Modifier that fixes the height at 36 dp, reached through the object's invoke
 * operator.
 */
package calendar

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FixedHeightModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return Modifier.height(36.dp)
    }
}
