/*
 * Stand-in for the BFV homomorphic-encryption engine that app/ui/CallerIdManager calls (seal.*): no file of the
 * project and no served package holds it. One coefficient modulus q = 2^61 - 1 over Z_q[x]/(x^n + 1), a batching
 * plaintext modulus t (a prime of the given bits, t = 1 mod 2n), schoolbook products; only the members that
 * CallerIdManager and the stand-in server call.
 */
package seal;

import context.ParmsId;

import java.math.BigInteger;

public final class SEALContext {
    public final ParmsId firstParmsId = ParmsId.zero();
    private final ContextData data;

    public SEALContext(EncryptionParameters parms) {
        this.data = new ContextData(parms);
    }

    /** BFV with polyModulusDegree n and a plaintext modulus of plainBits bits that allows batching. */
    public static SEALContext bfv(int polyModulusDegree, int plainBits) {
        long step = 2L * polyModulusDegree;
        long t = ((1L << (plainBits - 1)) / step + 1) * step + 1;
        while (!BigInteger.valueOf(t).isProbablePrime(40)) {
            t += step;
        }
        Modulus[] coeffModulus = {new Modulus((1L << 61) - 1)};
        return new SEALContext(new EncryptionParameters(2, polyModulusDegree, coeffModulus, new Modulus(t)));
    }

    public ContextData firstContextData() {
        return data;
    }

    public ContextData keyContextData() {
        return data;
    }

    /** The data of the parameters that parmsId names, or null when this context doesn't know them. */
    public ContextData getContextData(ParmsId parmsId) {
        return firstParmsId.equals(parmsId) ? data : null;
    }
}
