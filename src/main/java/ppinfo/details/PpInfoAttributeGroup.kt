package ppinfo.details

import form.FormEntityAttributeGroup

/** The product-info card's attribute groups come in the form entities' attribute-group shape. */
typealias PpInfoAttributeGroup = FormEntityAttributeGroup
