/*
 * Groups services under an id and name; icon URLs and empty screen default to null, so constructor
 * calls may omit them.
 */
package servicedesk2

import form.FormEmptyScreen

data class ServiceDeskServiceGroupModel(
    val id: String,
    val name: String,
    val services: List<ServiceDeskServiceModel>,
    val iconUrlLight: String? = null,
    val iconUrlDark: String? = null,
    val emptyScreen: FormEmptyScreen? = null
)
