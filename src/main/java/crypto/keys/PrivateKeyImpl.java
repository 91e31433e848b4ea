/*
 * Wraps lp.b_2 key data and an algorithm identifier as a JCA PrivateKey whose encoding comes from
 * a.a_2.t over both fields.
 */
package crypto.keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import ko.x_2;

import uq.c_2;
import uq.e_2;

/**
 * Private key over lp.b_2 key data, encoded as PKCS#8.
 */
public final class PrivateKeyImpl implements PrivateKey, Key {

    public transient x_2 algorithmId;
    public transient lp.b_2 keyData;

    public String getFormat() {
        return "PKCS#8";
    }

    public byte[] getEncoded() {
        try {
            // An IOException during encoding yields null rather than an exception to the caller.
            return a.a_2.t(this.keyData, this.algorithmId).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    public String getAlgorithm() {
        lp.a_2 algorithm = (lp.a_2) this.keyData.b;
        return e_2.c(algorithm.a);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof PrivateKeyImpl) {
            PrivateKeyImpl key = (PrivateKeyImpl)obj;
            // Equality and hashCode both use only c_2.b of keyData.c, so two keys with the same
            // bytes but different algorithmId compare equal.
            return Arrays.equals(c_2.b(this.keyData.c), c_2.b(key.keyData.c));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return c_2.i(c_2.b(this.keyData.c));
    }
}
