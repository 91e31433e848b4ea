/*
 * Maps string keys to filter groups, each group holding an optional key.
 */
package app.forms.serialization

data class FormFiltersModel(val filters: Map<String, FormFiltersGroup>)
