package app.crypto.sphincs;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import ko.o_2;
import uq.c_2;

/**
 * Key data sits only in transient fields, so default Java serialization of this key keeps none of
 * it.
 */
public final class SphincsPublicKey implements PublicKey, Key {

    public transient wp.b_2 keyInfo;
    public transient o_2 params;

    @Override
    public String getAlgorithm() {
        return "SPHINCS-256";
    }

    /**
     * Returns the key's X.509 encoding, or null if it cannot be encoded.
     */
    @Override
    public byte[] getEncoded() {
        try {
            return a.b_2.p(keyInfo).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public boolean equals(Object o) {
        if ((o == null) || !(o instanceof SphincsPublicKey)) {
            return false;
        }

        if (o == this) {
            return true;
        }

        SphincsPublicKey otherKey = (SphincsPublicKey) o;

        // Equal only when the parameters match and the key bytes match by content, not by array
        // identity.
        return params.m(otherKey.params)
                && (Arrays.equals(c_2.b(keyInfo.c), c_2.b(otherKey.keyInfo.c)));
    }

    @Override
    public int hashCode() {
        int paramsHash = c_2.i(params.a);
        return c_2.i(c_2.b(keyInfo.c)) * 37 + paramsHash;
    }
}
