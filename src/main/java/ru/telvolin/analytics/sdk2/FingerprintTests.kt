/*
 * Wraps one string as a value type: two instances are equal, and hash alike, exactly when their
 * strings are equal, and toString prints the string under the FpTests label.
 */
package ru.telvolin.analytics.sdk2

class FingerprintTests(val fingerprintTests: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FingerprintTests) return false
        if (fingerprintTests != other.fingerprintTests) return false
        return true
    }

    override fun hashCode(): Int {
        return fingerprintTests.hashCode()
    }

    override fun toString(): String {
        return "FpTests(fingerprintTests=$fingerprintTests)"
    }
}
