/*
 * A titled group of notification scenarios with value equality over its title, id and scenario
 * list.
 */
package notifications2

import app.forms.Identifiable

class NotificationScenarioGroupModel(
    val title: String?,
    override val id: String,
    val scenarios: List<NotificationScenarioModel>
): Identifiable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationScenarioGroupModel) return false
        // List equality compares elements in order using the scenarios' generated equals.
        if (scenarios != other.scenarios) return false
        if (title != other.title) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, with a null title counting as 0.
        var result = scenarios.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String =
        "NotificationScenarioGroupModel(scenarios=$scenarios, title=$title, id=$id)"
}
