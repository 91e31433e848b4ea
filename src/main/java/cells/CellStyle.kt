package cells

import androidx.compose.ui.graphics.Color

/** Which of a cell's two lines is drawn large: the title over a small value, or a small title over the value. */
enum class CellStyle { SmallTitleLargeValue, LargeTitleSmallValue }

/** A cell value's colours: its text, the secondary text, off, disabled and disabled secondary. */
class CellColors(
    val text: Color,
    val secondary: Color,
    val off: Color,
    val disabled: Color,
    val disabledSecondary: Color,
)
