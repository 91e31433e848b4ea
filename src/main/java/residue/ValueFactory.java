/*
 * apply wraps each long in a new Residue, so setValue's checks apply.
 */
package residue;

import java.util.function.LongFunction;

public final class ValueFactory implements LongFunction {
    @Override
    public final Object apply(long value) {
        Residue residue = new Residue(value);
        return residue;
    }
}
