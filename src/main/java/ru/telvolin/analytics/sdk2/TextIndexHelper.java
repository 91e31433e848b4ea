/*
 * Forwards to unnamed.o_2.e, moving the string argument to the last position.
 */
package ru.telvolin.analytics.sdk2;

public final class TextIndexHelper {
    public static int findIndex(String str, int i, int j) {
        return unnamed.o_2.e(i, j, str);
    }
}
