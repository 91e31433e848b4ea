package app.forms

import app.data.response.FilterAction
import form.FormFilterValue

class ListQuery(
    private val owner: ListSource? = null,
    /** Why the page is loaded (appear, pull, search, tab...); null for a plain reload. */
    var filterType: FilterAction? = null
) {
    /**
     * offset always resets, to 0 by default. A null limit or category keeps the current value, so
     * neither can be cleared here.
     */
    fun update(offset: Int = 0, limit: Int? = null, category: String? = null) {
        this.offset = offset
        this.limit = limit ?: this.limit
        this.category = category ?: this.category
    }

    var search: String = ""
    var cursor : String? = null
    var orderBy: String = ""
    var tags: List<String> = emptyList()
    var offset: Int = 0
    var limit: Int = 30
    var category: String? = null
    var extra: ArrayList<Pair<String, Any?>>? = null
    /** The selected tab group and its selected inner tab (FormTabGroup ids), and the selected filters' values. */
    var group: String? = null
    var subgroup: String? = null
    var filters: List<FormFilterValue> = emptyList()
    /** The extras under the names the chat's callers give them. */
    var extras: List<Pair<String, Any?>>?
        get() = extra
        set(value) { extra = value?.let { ArrayList(it) } }
    var headers: List<Pair<String, Any?>>?
        get() = extra
        set(value) { extra = value?.let { ArrayList(it) } }
    fun getExtra(key: String): Any? {
        // The first pair with a matching key wins. Returns null if extra is null or the key is
        // absent.
        return extra?.firstOrNull { it.first == key }?.second
    }
}
