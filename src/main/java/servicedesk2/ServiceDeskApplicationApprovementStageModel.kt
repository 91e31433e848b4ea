/*
 * An approval stage keyed by id, whose entries are untyped and need casting before use.
 */
package servicedesk2

import app.forms.Identifiable

data class ServiceDeskApplicationApprovementStageModel(
    override val id: String,
    val approvement: List<Any>?
): Identifiable
