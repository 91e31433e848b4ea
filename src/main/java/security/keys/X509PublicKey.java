package security.keys;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import encoding.CacheKeys;

import util.ByteArrays;

/**
 * A class capable of holding X509-compatible public keys.
 */
@SuppressWarnings("serial")
public final class X509PublicKey implements PublicKey, Key {

    public transient byte[] encodedCache;
    public transient String algorithm;
    public transient hp.c_2 subjectPublicKeyInfo;

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof X509PublicKey) {
            X509PublicKey other = (X509PublicKey) object;
            // Keys are equal when their encodings match, whatever their algorithm field holds.
            // Both sides are encoded here if they have not been yet.
            return Arrays.equals(getEncoded(), other.getEncoded());
        } else {
            return false;
        }
    }

    /**
     * Returns the standard algorithm name for this key.
     * 
     * @return the name of the algorithm associated with this key.
     */
    public String getAlgorithm() {
        return this.algorithm;
    }

    /**
     * Returns a copy of the encoded key; the encoding is computed once and cached.
     */
    public byte[] getEncoded() {
        // The encoding is built on the first call and reused on later calls for as long as
        // encodedCache stays non-null.
        if (this.encodedCache == null) {
            this.encodedCache = CacheKeys.encode(this.subjectPublicKeyInfo);
        }
        return ByteArrays.copy(this.encodedCache);
    }

    /**
     * Returns a string denoting the "standard" encoding format. For X509-compatible keys, the
     * returned value is "X.509".
     * 
     * @return the string identifying the encoding format, which is "X.509".
     */
    public String getFormat() {
        return "X.509";
    }

    @Override
    public int hashCode() {
        // This uses the same encoding as equals, so equal keys always hash alike.
        return ByteArrays.hash(getEncoded());
    }

}
