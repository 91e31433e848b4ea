package calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Kind 0 shows the bordered dot, any other kind the checked box. */
internal class DelegatingContent(
    private val modifier: Modifier,
    private val color: Long,
    private val backgroundColor: Long,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // Both branches get the same modifier and colours, and only the drawn shape
                // differs.
                BorderedDot(modifier, color, backgroundColor)
            }

            else -> {
                CheckedBox(modifier, color, backgroundColor)
            }
        }
    }
}
