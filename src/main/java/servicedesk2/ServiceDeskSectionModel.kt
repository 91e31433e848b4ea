/*
 * Section record: id, name, tap URL, size, plus nullable light and dark icon URLs.
 */
package servicedesk2

import app.servicedesk2.ServiceDeskPropertySize

data class ServiceDeskSectionModel(
    val id: String,
    val name: String,
    val tapUrl: String,
    val size: ServiceDeskPropertySize,
    val iconUrlLight: String?,
    val iconUrlDark: String?
)
