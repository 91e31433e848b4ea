package io;

import java.util.function.BiConsumer;

/**
 * Stores each primitive/wrapper pair as wrapper to primitive, skipping pairs of the same class.
 */
public final class ReverseClassMapper implements BiConsumer {
    @Override
    public final void accept(Object primitive, Object wrapper) {
        Class primitive1 = (Class) primitive;
        Class wrapper1 = (Class) wrapper;
        // Void's entry pairs Void.TYPE with itself, so void is skipped and never appears in
        // wrapperToPrimitive.
        if (!primitive1.equals(wrapper1)) {
            PrimitiveTypes.wrapperToPrimitive.put(wrapper1, primitive1);
        }
    }
}
