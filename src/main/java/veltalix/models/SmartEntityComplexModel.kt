/*
 * Holds one entity's full card data in memory: text fields, an optional blocker, assigned group
 * and hint, and lists of users, description rows, attributes, actions and badges.
 */
package veltalix.models

import jalnefen.SmartEntityAssignedGroup
import jalnefen.SmartEntityHintResponse

data class SmartEntityComplexModel(
    val id : String,
    val blocker : SmartEntityBlockerModel?,
    val assignedGroup : SmartEntityAssignedGroup?,
    val title : String,
    val header : String,
    val submitDate : String?,
    val shareLink : String?,
    val users : List<SmartEntityUserModel>,
    val description : String?,
    val descriptionAttributes : List<SmartEntityDescriptionModel>,
    val shortDescription : String?,
    val attributes : List<SmartEntityAttributeModel>,
    val blockInterval : Int,
    val actions : List<SmartEntityActionsModel> ,
    val badges : List<SmartEntityBadgesModel>,
    val banner : String?,
    val hint : SmartEntityHintResponse?
)
