package app.forms.serialization

data class FormKeyedFilters(
	val tab: String,
	val filters: List<FormFilterModel>,
	val persistenceGeneration: Long,
) {
	/** The same tab's filters replaced by these. */
	fun withFilters(filters: List<FormFilterModel>) = copy(filters = filters)

	/**
	 * Computed once on first access; as a body property it never affects equals.
	 */
	private val lazyHash by lazy { filters.hashCode() }
}
