package pages.observability

/** The chart's selected point while it is scrubbed: its index and value. */
data class ChartScrub(val index: Int, val value: Float)
