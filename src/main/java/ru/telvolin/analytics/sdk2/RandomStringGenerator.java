/*
 * Produces random 30-character strings and exposes a shared atomic counter that starts at 0 and is
 * never changed by this class.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.CharRange;

public final class RandomStringGenerator {
    public static final AtomicInteger counter = new AtomicInteger(0);

    // Builds a 30-character string from latin letters and digits
    public static final String randomString() {
        List<Character> letters = CollectionsKt.plus(new CharRange('A', 'Z'), new CharRange('a', 'z'));
        // Digits come first, then upper- and lowercase letters, 62 characters in all; each
        // position picks uniformly among them with Random.Default.
        List<Character> alphabet = CollectionsKt.plus(new CharRange('0', '9'), letters);
        StringBuilder builder = new StringBuilder(30);
        for (int i = 1; i <= 30; i++) {
            builder.append(alphabet.get(Random.Default.nextInt(alphabet.size())));
        }
        return builder.toString();
    }
}
