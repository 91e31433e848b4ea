package status

import app.forms.Identifiable

/** An open incident of a status page product: what happens, its emergency room, whether the user is affected too. */
data class ChatStatus(
    override val id: String,
    val description: String?,
    val emergencyRoomUrl: String?,
    val isMeToo: Boolean,
) : Identifiable
