package app.data.response

/** A sheet of a list of items: the track project sheet's (TrackProjectBottomSheet), its attribute groups. */
data class ItemListState(
    val items: List<Any?>
) : SeparatorWidget
