/*
 * Exposes String::toString as an unbound function reference.
 */
package app.config

val _StringToStringReference = String::toString
