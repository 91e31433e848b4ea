/*
 * Holds only an id string, typed as a SeparatorWidget value.
 */
package app.data.response

data class VeltaLixIncidentAssignmentHistory(
    val id: String
) : SeparatorWidget
