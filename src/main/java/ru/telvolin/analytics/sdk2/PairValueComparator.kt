/*
 * Orders pairs by their second value only. Nulls go last, Strings come before Maps, and Maps come
 * before Lists. Any other combination puts the value with the longer toString text first.
 */
package ru.telvolin.analytics.sdk2

class PairValueComparator<K, V> : Comparator<Pair<K, V>> {

    override fun compare(o1: Pair<K, V>, o2: Pair<K, V>): Int {
        val value1 = o1.second

        val value2 = o2.second

        // The same instance, including two nulls, compares as equal before any type checks.
        if (value1 === value2) {
            return 0
        }
        if (value1 == null) {
            return 1
        }
        if (value2 == null) {
            return -1
        }
        if (value1 is String && value2 is Map<*, *>) {
            return -1
        }
        if (value1 is Map<*, *> && value2 is String) {
            return 1
        }
        if (value1 is String && value2 is List<*>) {
            return -1
        }
        if (value1 is List<*> && value2 is String) {
            return 1
        }
        if (value1 is Map<*, *> && value2 is List<*>) {
            return -1
        }
        if (value1 is List<*> && value2 is Map<*, *>) {
            return 1
        }
        // For "abcd" and "ab" this gives 2 - 4 = -2, so the longer text sorts first. Equal lengths
        // compare as 0.
        return value2.toString().length - value1.toString().length
    }
}
