package attributes

import app.forms.FormEntityAttributeGroupModel
import mappers.ApprovalMappers
import ppinfo.details.PpInfoAttributeGroup

/** Maps a product-info attribute group as the form groups map; json is the group's raw text, if kept. */
fun PpInfoAttributeGroup.toAttributeGroup(json: String?): FormEntityAttributeGroupModel =
    ApprovalMappers.toModel(this).copy(json = json)
