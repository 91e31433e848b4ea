package jalnefen

import kotlinx.serialization.Serializable

/** A comment left on a stage group of a smart change's approval: its heading (who) and its text. */
@Serializable
data class SmartComment(
    val title: String? = null,
    val text: String? = null,
)
