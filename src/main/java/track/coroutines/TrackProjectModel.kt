/*
 * Holds a project's key and name, both nullable, plus a list of attributes that may contain nulls.
 */
package track.coroutines

data class TrackProjectModel(
	val key : String?,
	val name : String?,
	val attributes : List<Any?>
)
