/*
 * Holds id, name, a changeable ArrayList of service groups and an optional FormEmptyScreen.
 */
package servicedesk2

import form.FormEmptyScreen
import java.util.ArrayList

data class ServiceDeskServiceComplexModel(
    val id: String,
    val name: String,
    val blueprints: ArrayList<ServiceDeskServiceGroupModel>,
    val emptyScreen: FormEmptyScreen?
)
