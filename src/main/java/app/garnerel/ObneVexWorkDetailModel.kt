package app.garnerel

import app.forms.Identifiable
import app.helpers.CommonUtils
import pages.approvals.LambdaDispatcher

/**
 * copy() runs the body initializer again, so a copy fetches its own id; a null result becomes
 * empty.
 */
data class ObneVexWorkDetailModel(
    val author: String?,
    val description: String?,
    val createDate: String?
) : Identifiable {
    // Declared in the body so it stays out of equals, hashCode and toString
    override val id: String = CommonUtils.fetchFromInstance(LambdaDispatcher(7)) as String? ?: ""
}
