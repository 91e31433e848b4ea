package utils

object ListUtils {
    /** True for a list that holds at least one item. */
    fun hasItems(list: List<*>?): Boolean = !list.isNullOrEmpty()
}
