package ru.telvolin.analytics.sdk2;

import ej.CollectionUtils;
import ej.IntIterator;
import ej.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import wj.RandomProvider;

import yj.CharRange;
import yj.IntProgression;
import yj.IntProgressionImpl;
import yj.IntProgressionIterator;

public final class RandomStringGenerator {
    public static final AtomicInteger counter = new AtomicInteger(0);

    // Builds a 30-character string from latin letters and digits
    public static final String randomString() {
        ArrayList letters = ListUtils.plus(new CharRange('A', 'Z'), new CharRange('a', 'z'));
        // Digits first, then A-Z and a-z, giving 62 symbols. Each symbol is drawn independently,
        // so repeats are allowed.
        ArrayList alphabet = ListUtils.plusAll(new CharRange('0', '9'), letters);
        IntProgression progression = new IntProgressionImpl(1, 30, 1);
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(progression, 10));
        Iterator it = progression.iterator();
        // The index is discarded; the progression 1..30 only fixes the number of draws.
        while (((IntProgressionIterator) it).hasNext) {
            ((IntIterator) it).nextInt();
            if (alphabet.isEmpty()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            int size = alphabet.size();
            // nextInt(size) yields 0..61, which is always a valid index into the alphabet.
            Character character = (Character) alphabet.get(RandomProvider.generator.nextInt(size));
            arrayList.add(character);
        }
        return ListUtils.joinToString(arrayList, "", null, null, null, 62);
    }
}
