/*
 * A month-name date field whose equality and hash depend only on its names' value.
 */
package app.config

import directives.NamedFieldDirective

class MonthNameField(val names: IconUpdate) :
    NamedFieldDirective(DateFieldSpecs.month, names.value, "monthName") {
    override fun equals(other: Any?) = other is MonthNameField && names.value == other.names.value
    override fun hashCode() = names.value.hashCode()
}
