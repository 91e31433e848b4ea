/*
 * Groups approval action models under an optional name and exposes the first one.
 */
package app.keyed

import app.approvals.models.ApprovalActionModel

data class KeyedModel(
    val name: String?,
    val models: List<ApprovalActionModel>
) {
    /**
     * Set at construction, so an empty models list throws NoSuchElementException.
     */
    val first = models.first()
}
