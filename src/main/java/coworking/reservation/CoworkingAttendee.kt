package coworking.reservation

/** One attendee of a reservation: the login, and the name the card shows (the login when there is none). */
data class CoworkingAttendee(val login: String?, val name: String?) {
    override fun toString(): String = name ?: login.orEmpty()
}
