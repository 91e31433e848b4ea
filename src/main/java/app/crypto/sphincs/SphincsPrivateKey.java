/*
 * Wraps SPHINCS-256 private key parameters from Bouncy Castle as a JCA PrivateKey and encodes them
 * as PKCS#8 through PrivateKeyInfoFactory. Equality and hashing combine the parameter OID with the
 * raw key bytes, so keyInfo and params must both be set before a key is compared or put in a hash
 * collection.
 */
package app.crypto.sphincs;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

public final class SphincsPrivateKey implements PrivateKey, Key {

    public transient org.bouncycastle.pqc.crypto.sphincs.SPHINCSPrivateKeyParameters keyInfo;
    public transient ASN1ObjectIdentifier params;
    public transient ASN1Set spec;

    @Override
    public String getAlgorithm() {
        return "SPHINCS-256";
    }

    @Override
    public byte[] getEncoded() {
        try {
            // spec is passed as the PrivateKeyInfo attribute set; an IOException while encoding
            // gives null instead of an exception.
            return PrivateKeyInfoFactory.createPrivateKeyInfo(keyInfo, spec).getEncoded();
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

        return params.equals(otherKey.params)
                && (Arrays.areEqual(Arrays.clone(keyInfo.getKeyData()), Arrays.clone(otherKey.keyInfo.getKeyData())));
    }

    @Override
    public int hashCode() {
        int paramsHash = params.hashCode();
        // Multiplying the key-data hash by 37 before adding the OID hash keeps this in step with
        // equals, which compares the same two parts.
        return Arrays.hashCode(Arrays.clone(keyInfo.getKeyData())) * 37 + paramsHash;
    }
}
