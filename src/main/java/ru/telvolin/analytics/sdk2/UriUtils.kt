/*
 * Helpers that read URIs: they strip the query, turn query parameters into a map and check a
 * string against the platform web-URL pattern. The first two return errors as failed Results
 * instead of throwing.
 */
package ru.telvolin.analytics.sdk2

import android.net.Uri
import android.util.Patterns

object UriUtils {

    @JvmStatic
    fun stripQuery(uri: Uri): Result<String?> {

        val result: String?
        try {
            val error = uri.buildUpon().clearQuery().build()
            if (error != null) {
                result = error.toString()
            }
            else {
                result = null
            }
            return Result.success(result)
        }
        catch (err: Throwable) {
            return Result.failure(err)
        }
    }

    // A parameter with one value maps to that value, one with several values maps to the list
    @JvmStatic
    fun getQueryParams(uri: Uri): Result<Map<String, Any>?> {

        val success: Map<String, Any>?
        try {
            // Throws for an opaque URI such as mailto:x, which the catch turns into a failed
            // Result.
            val queryParameterNames = uri.queryParameterNames
            val newResult = ArrayList<Pair<String, Any>>()
            val iterator = queryParameterNames.iterator()
            while (iterator.hasNext()) {
                val t = iterator.next()
                val queryParameters = uri.getQueryParameters(t)
                val single: Any?
                if (queryParameters.isEmpty()) {
                    single = null
                }
                else if (queryParameters.size == 1) {
                    single = queryParameters.single()
                }
                else {
                    single = queryParameters
                }
                // A name with an empty value list is skipped; ?a=1&b=2&b=3 gives {a=1, b=[2, 3]}.
                if (single != null) {
                    newResult.add(Pair(t, single))
                }
            }
            val newResult4 = LinkedHashMap<String, Any>()
            val iterator2 = newResult.iterator()
            while (iterator2.hasNext()) {
                val pair = iterator2.next()
                val pair4 = pair.component1()
                val pair5 = pair.component2()
                newResult4.put(pair4, pair5)
            }
            // When there are no usable parameters, the result is a successful Result holding null,
            // not an empty map.
            if (!newResult4.isEmpty()) {
                success = newResult4
            }
            else {
                success = null
            }
        }
        catch (err: Throwable) {
            return Result.failure(err)
        }
        return Result.success(success)
    }

    @JvmStatic
    fun isUrl(url: String): Boolean {
        // matches() requires the whole string to fit the pattern, so any leading or trailing text
        // makes it false.
        return Patterns.WEB_URL.matcher(url).matches()
    }
}
