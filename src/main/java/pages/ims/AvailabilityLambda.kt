package pages.ims

import androidx.compose.ui.unit.Dp

/** The location card's grid: the height of each unit row and the width of each column of units. */
class AvailabilityLambda(val rowHeights: List<Dp>, val columnWidths: List<Dp>)
