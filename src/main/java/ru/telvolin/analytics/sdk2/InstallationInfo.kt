/*
 * Carries install referrer details as strings, tagged with the store they came from. Equality
 * stays the generated data-class comparison of the eight properties, while hashCode and toString
 * are written by hand.
 */
package ru.telvolin.analytics.sdk2

data class InstallationInfo(
    val store: ReferrerSourceType,
    val installReferrer: String,
    val refClickTsSec: String,
    val refClickTsServerSec: String,
    val installBeginTsSec: String,
    val installBeginTsServerSec: String,
    val installVersion: String,
    val googlePlayInstant: String,
) {

    // Hash and text also cover an always-empty hmsGrsCountryCode value.
    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field, so swapping field order changes
        // the result.
        var result = store.hashCode()
        result = result * 31 + installReferrer.hashCode()
        result = result * 31 + refClickTsSec.hashCode()
        result = result * 31 + refClickTsServerSec.hashCode()
        result = result * 31 + installBeginTsSec.hashCode()
        result = result * 31 + installBeginTsServerSec.hashCode()
        result = result * 31 + installVersion.hashCode()
        result = result * 31 + googlePlayInstant.hashCode()
        return result * 31
    }

    /**
     * The printed label is Installation rather than the class name, and no value is quoted.
     */
    override fun toString(): String =
        "Installation(store=$store, installReferrer=$installReferrer, refClickTsSec=$refClickTsSec, " +
            "refClickTsServerSec=$refClickTsServerSec, installBeginTsSec=$installBeginTsSec, " +
            "installBeginTsServerSec=$installBeginTsServerSec, installVersion=$installVersion, " +
            "googlePlayInstant=$googlePlayInstant, hmsGrsCountryCode=)"
}
