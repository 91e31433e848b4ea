package app.crypto.sphincs;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import ko.o_2;
import ko.x_2;
import uq.c_2;

/**
 * Key data sits only in transient fields, so default Java serialization of this key keeps none of
 * it.
 */
public final class SphincsPrivateKey implements PrivateKey, Key {

    public transient wp.a_2 keyInfo;
    public transient o_2 params;
    public transient x_2 spec;

    @Override
    public String getAlgorithm() {
        return "SPHINCS-256";
    }

    @Override
    public byte[] getEncoded() {
        try {
            // An IOException while encoding makes this return null instead of throwing, so callers
            // must check for null.
            return a.a_2.t(keyInfo, spec).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public boolean equals(Object o) {
        if ((o == null) || !(o instanceof SphincsPrivateKey)) {
            return false;
        }

        if (o == this) {
            return true;
        }

        SphincsPrivateKey otherKey = (SphincsPrivateKey) o;

        // Key bytes are compared by content, so two instances holding equal bytes and matching
        // parameters are equal.
        return params.m(otherKey.params)
                && (Arrays.equals(c_2.b(keyInfo.c), c_2.b(otherKey.keyInfo.c)));
    }

    @Override
    public int hashCode() {
        int paramsHash = c_2.i(params.a);
        return c_2.i(c_2.b(keyInfo.c)) * 37 + paramsHash;
    }
}
