/*
 * Combines a long's hash with the product of two ints into one int hash code.
 */
package ru.telvolin.analytics.sdk2;

public final class HashUtils2 {
    public static int hashLongAndInts(long value, int first, int second) {
        return first * second + Long.hashCode(value);
    }
}
