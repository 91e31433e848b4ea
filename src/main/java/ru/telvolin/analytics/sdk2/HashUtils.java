/*
 * Folds a value into a running hash as (hash + value) * multiplier, wrapping on int overflow.
 */
package ru.telvolin.analytics.sdk2;

public final class HashUtils {

    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
