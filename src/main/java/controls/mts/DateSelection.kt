package controls.mts

/** A date picker's result: one date ([SingleDateSelection]) or a range ([RangeSelection]). */
sealed interface DateSelection
