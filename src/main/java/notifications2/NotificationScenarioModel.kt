/*
 * A single notification scenario, compared by all five of its fields.
 */
package notifications2

import app.forms.Identifiable

data class NotificationScenarioModel(
    override val id: String,
    val isEnabled: Boolean,
    val label: String?,
    val description: String?,
    val infoText: String?,
): Identifiable
