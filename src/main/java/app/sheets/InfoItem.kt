/*
 * Immutable view state for an info entry, defaulting to a placeholder title, empty description, no
 * badge and disabled.
 */
package app.sheets

class InfoItem(
    val title: String = "Здесь ничего нет",
    val description: String = "",
    val badge: Int? = null,
    val enabled: Boolean = false
) : ViewState {
    // A null argument keeps the current value.
    fun copyWith(
        title: String? = null,
        description: String? = null,
        badge: Int? = null,
        enabled: Boolean? = null
    ): InfoItem = InfoItem(
        title ?: this.title,
        description ?: this.description,
        badge ?: this.badge,
        enabled ?: this.enabled
    )
}
