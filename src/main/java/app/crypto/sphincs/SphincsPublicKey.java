/*
 * Wraps SPHINCS-256 public key parameters from Bouncy Castle as a JCA PublicKey whose encoding is
 * an X.509 SubjectPublicKeyInfo. Equality and hashing use the parameter OID together with the raw
 * key bytes.
 */
package app.crypto.sphincs;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;

public final class SphincsPublicKey implements PublicKey, Key {

    public transient org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters keyInfo;
    public transient ASN1ObjectIdentifier params;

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
            return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(keyInfo).getEncoded();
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

        // Two keys are equal only when the OIDs match and the key byte arrays match element by
        // element; a key whose params or keyInfo is still null throws here.
        return params.equals(otherKey.params)
                && (Arrays.areEqual(Arrays.clone(keyInfo.getKeyData()), Arrays.clone(otherKey.keyInfo.getKeyData())));
    }

    @Override
    public int hashCode() {
        int paramsHash = params.hashCode();
        // Built from the same two parts that equals compares, so equal keys always hash alike.
        return Arrays.hashCode(Arrays.clone(keyInfo.getKeyData())) * 37 + paramsHash;
    }
}
