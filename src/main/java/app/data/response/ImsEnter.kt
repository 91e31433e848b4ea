package app.data.response

/** The inventory's entry sheet (ImsEnterBottomSheet): the equipment or the racks. */
data object ImsEnter : SeparatorWidget
