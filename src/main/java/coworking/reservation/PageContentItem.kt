package coworking.reservation

/** One line of a reservation's card (a badge, a description or an info row): its name and value, as the card shows them. */
data class PageContentItem(val title: String?, val value: String?) {
    override fun toString(): String = listOfNotNull(title, value).joinToString(": ")
}
