/*
 * Presents parsed public key material as a java.security.PublicKey whose identity is its encoded
 * bytes. The encoding is computed from keyInfo on the first request and then kept in encoded, and
 * equals and hashCode both compare through it.
 */
package app.crypto;

import codec.CacheKeys;

import keyparams.PublicKeyMaterial;

import util.ByteArrays;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class EncodedPublicKey implements PublicKey, Key {
    public transient String algorithm;
    public transient PublicKeyMaterial keyInfo;
    /**
     * This cache stays null until getEncoded first runs.
     */
    public transient byte[] encoded;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof EncodedPublicKey) {
            EncodedPublicKey other = (EncodedPublicKey) o;
            return Arrays.equals(getEncoded(), other.getEncoded());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return algorithm;
    }

    @Override
    public final byte[] getEncoded() {
        if (encoded == null) {
            // Only the first call encodes keyInfo; later calls reuse the cached array.
            encoded = CacheKeys.encode(keyInfo);
        }
        return ByteArrays.copy(encoded);
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hash(getEncoded());
    }
}
