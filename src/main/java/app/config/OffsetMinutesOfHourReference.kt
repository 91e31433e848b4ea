/*
 * Exposes an unbound reference to ChangeHolder's offsetMinutesOfHour.
 */
package app.config

val _OffsetMinutesOfHourReference = ChangeHolder::offsetMinutesOfHour
