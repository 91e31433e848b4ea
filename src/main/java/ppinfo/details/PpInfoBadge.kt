package ppinfo.details

import form.FormEntityAttributeBadge

/** The product-info card's badges come in the form entities' badge shape. */
typealias PpInfoBadge = FormEntityAttributeBadge
