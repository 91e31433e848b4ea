/*
 * Wraps lp.c_2 key data as a JCA PublicKey, encoding it through a.b_2.p and reading the algorithm
 * name from keyData.b.
 */
package crypto.keys;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import uq.c_2;
import uq.e_2;

/**
 * Public key over lp.c_2 key data, encoded as X.509.
 */
public final class PublicKeyImpl implements PublicKey, Key {

    public transient lp.c_2 keyData;

    public String getFormat() {
        return "X.509";
    }

    public byte[] getEncoded() {
        try {
            // If encoding throws IOException, null is returned instead.
            return a.b_2.p(keyData).getEncoded();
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
        } else if (obj instanceof PublicKeyImpl) {
            PublicKeyImpl key = (PublicKeyImpl)obj;
            // Only c_2.b of keyData.c is compared, matching what hashCode hashes, so equal keys
            // share a hash.
            return Arrays.equals(c_2.b(this.keyData.c), c_2.b(key.keyData.c));
        } else {
            return false;
        }
    }

    public int hashCode() {
        return c_2.i(c_2.b(this.keyData.c));
    }

}
