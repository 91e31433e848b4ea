package keys

/** A stored value's key: the name, then its parameters as a query (encoded when asked); the name alone without any. */
fun appendQueryParams(key: String, params: Map<String, String>?, encode: Boolean): String {
    if (params.isNullOrEmpty()) return key
    return key + params.entries.joinToString("&", prefix = "?") { (name, value) ->
        if (encode) "${java.net.URLEncoder.encode(name, "UTF-8")}=${java.net.URLEncoder.encode(value, "UTF-8")}" else "$name=$value"
    }
}
