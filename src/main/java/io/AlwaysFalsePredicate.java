package io;

import java.util.function.Predicate;

/**
 * Predicate that rejects every value.
 */
public final class AlwaysFalsePredicate implements Predicate {
    /**
     * Returns false for every input, including null, without inspecting it.
     */
    @Override public final boolean test(Object obj) { return false; }
}
