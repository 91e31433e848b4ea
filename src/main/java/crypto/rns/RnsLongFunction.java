package crypto.rns;

import math.basis.RnsBasis;

import java.util.function.IntToLongFunction;

/**
 * Reads the value of a residue of the basis; both kinds read the same value.
 */
public final class RnsLongFunction implements IntToLongFunction {

    public final int kind;
    public final RnsBasis base;

    public RnsLongFunction(RnsBasis base, int kind) {
        this.kind = kind;
        this.base = base;
    }

    /**
     * kind is ignored because both branches return the same value. An idx outside residues throws
     * ArrayIndexOutOfBoundsException.
     */
    public final long applyAsLong(int idx) {
        switch (this.kind) {
            case 0 -> {
                return base.residues[idx].value;
            }

            default -> {
                return base.residues[idx].value;
            }
        }
    }
}
