/*
 * Presents parsed private key material and its parameters as a java.security.PrivateKey whose
 * identity is its encoded bytes. The encoding is rebuilt on every getEncoded call, and both equals
 * and hashCode go through that call.
 */
package app.crypto;

import app.util.CommonUtils;

import encoding.KeyParameters;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import keyparams.PrivateKeyMaterial;

import util.ByteArrays;

public final class EncodedPrivateKey implements PrivateKey, Key {
    /**
     * EncodedKeyFactory.generatePrivate sets these fields after construction, so keyInfo and
     * params must both be filled before any encoding is requested.
     */
    public transient PrivateKeyMaterial keyInfo;
    public transient KeyParameters params;
    public transient String algorithm;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof EncodedPrivateKey) {
            EncodedPrivateKey other = (EncodedPrivateKey) o;
            // Keys are equal when their freshly built encodings match byte for byte. Two keys that
            // both fail to encode also compare equal, because Arrays.equals treats two nulls as
            // equal.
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
        // This stays null when the encoder throws IOException, so callers, including equals and
        // hashCode, can receive null.
        byte[] result = null;
        try {
            result = CommonUtils.parsePublicKey(keyInfo, params).getEncoded();
        } catch (IOException e) {
            // the key cannot be encoded; null is returned
        }
        return result;
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hash(getEncoded());
    }
}
