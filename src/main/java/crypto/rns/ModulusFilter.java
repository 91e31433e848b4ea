/*
 * Accepts a Residue only when AppUtils.gcd of its value and the stored modulus exceeds 1;
 * non-Residue input throws ClassCastException.
 */
package crypto.rns;

import app.util3.AppUtils;

import java.util.function.Predicate;

import residue.Residue;

public final class ModulusFilter implements Predicate {
    public final Residue modulus;

    public ModulusFilter(Residue modulus) {
        this.modulus = modulus;
    }

    @Override
    public final boolean test(Object t) {
        return !(AppUtils.gcd(((Residue) t).value, modulus.value) <= 1L);
    }
}
