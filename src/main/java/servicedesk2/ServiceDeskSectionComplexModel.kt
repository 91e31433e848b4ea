/*
 * Holds an id, a name and search groups in a java.util.ArrayList, whose contents stay changeable
 * despite val.
 */
package servicedesk2

import java.util.ArrayList

data class ServiceDeskSectionComplexModel(
    val id: String,
    val name: String,
    val groups: ArrayList<ServiceDeskSearchGroupModel>
)
