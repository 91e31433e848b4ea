/*
 * Name and info pair; toString spells out both fields.
 */
package ru.telvolin.analytics.sdk2

data class SecurityProvidersModel(val name : String, val info : String) {

    override fun toString() : String =
        "SecurityProvidersModel(name=$name, info=$info)"
}
