/*
 * Pairs an optional key with the filters listed under it.
 */
package app.forms.serialization

data class FormFiltersGroup(val key: String?, val filters: List<FormFilterModel>)
