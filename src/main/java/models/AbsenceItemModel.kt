/*
 * Groups one login's absences under the id that Identifiable requires.
 */
package models

import app.forms.Identifiable

data class AbsenceItemModel(
    override val id: String,
    val userAbsences: List<AbsenceComplexModel>,
    val login: String?,
) : Identifiable
