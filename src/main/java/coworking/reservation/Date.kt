package coworking.reservation

/** One date line of a reservation: what it is (title) and when (value). */
data class Date(val title: String, val value: String)
