package controls.mts

import kotlinx.datetime.LocalDate

/**
 * Holds one LocalDate as a DateSelection and prints it as SingleDate(date=…).
 */
data class SingleDateSelection(val date: LocalDate) : DateSelection {
    override fun toString(): String = "SingleDate(date=$date)"
}
