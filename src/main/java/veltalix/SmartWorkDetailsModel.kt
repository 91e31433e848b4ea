@file:OptIn(kotlin.time.ExperimentalTime::class)

package veltalix

import app.forms.Identifiable
import form.FormEntityFile
import jalnefen.SmartEntityWorkLog
import jalnefen.SmartUser
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A Smart ITSM entity's work as its row shows it: who did it (the operator, else the group), the work's type (and
 * the group, under an operator) as chips, its text, its files and when it was submitted.
 */
data class SmartWorkDetailsModel(
    override val id: String,
    val user: SmartUser?,
    val tags: List<String>,
    val comment: String?,
    val files: List<FormEntityFile>,
    val date: String?,
) : Identifiable {
    constructor(log: SmartEntityWorkLog) : this(
        log.id,
        log.operator ?: log.team,
        listOfNotNull(log.type, log.team?.name?.takeIf { log.operator != null }),
        log.text,
        log.files.orEmpty(),
        log.submitDate?.let {
            dateFormat.format(java.time.Instant.ofEpochMilli(it.toEpochMilliseconds()).atZone(ZoneId.systemDefault()))
        },
    )

    private companion object {
        val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    }
}
