package status

import app.forms.Identifiable

/** A product of the status page: its name, how many incidents it has open, and those incidents. */
data class StatusAction(
    override val id: String,
    val title: String,
    val incidentsCount: Int,
    val items: List<ChatStatus>,
) : Identifiable
