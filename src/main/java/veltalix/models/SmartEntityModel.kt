package veltalix.models

import app.forms.Identifiable
import jalnefen.SmartEntityAssignedGroup
import jalnefen.SmartEntityIcon
import jalnefen.SmartEntityTitle

/** A Smart ITSM entity as the list shows it (the fields SmartEntityModelSerializer names, in its order). */
data class SmartEntityModel(
    override val id: String,
    val blocker: SmartEntityBlockerModel?,
    val title: String,
    val secondaryTitle: SmartEntityTitle?,
    val header: String,
    val submitDate: String?,
    val shareLink: String?,
    val users: List<SmartEntityUserModel> = emptyList(),
    val description: String?,
    val descriptionAttributes: List<SmartEntityDescriptionModel> = emptyList(),
    val shortDescription: String?,
    val blockInterval: Int,
    val actions: List<SmartEntityActionsModel>,
    val badges: List<SmartEntityBadgesModel>,
    val properties: List<SmartEntityAttributeModel>,
    val attributesPreview: List<SmartEntityUserModel>,
    val assignedGroup: SmartEntityAssignedGroup? = null,
    val recentSearchIcon: SmartEntityIcon? = null,
) : Identifiable
