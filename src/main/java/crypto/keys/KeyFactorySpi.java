/*
 * Builds and converts keys for PrivateKeyImpl and PublicKeyImpl on top of the pq.a_2 base, which
 * receives the set of four identifiers filled in the static block. Method a wraps a no.b_2 input
 * into a PrivateKeyImpl, copying its algorithm identifier and converting its key data with g0_2.q;
 * b does the same for a public key through yp.b_2.a. engineGetKeySpec exports only PKCS#8 for
 * private keys and X.509 for public keys, and engineTranslateKey accepts only those two classes.
 */
package crypto.keys;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

import app.helpers.g0_2;

public final class KeyFactorySpi extends pq.a_2 {
    /**
     * Static initialization runs before any constructor, so the set already holds all four entries
     * when it is passed to super.
     */
    public static final HashSet supportedOids = new HashSet();

    public KeyFactorySpi() {
        super(supportedOids);
    }

    public final PrivateKey a(no.b_2 keyInput) throws IOException {
        PrivateKeyImpl key = new PrivateKeyImpl();
        key.algorithmId = keyInput.d;
        key.keyData = (lp.b_2) g0_2.q(keyInput);
        return key;
    }

    public final PublicKey b(oo.b_2 keyInput) throws IOException {
        PublicKeyImpl key = new PublicKeyImpl();
        key.keyData = (lp.c_2) yp.b_2.a(keyInput);
        return key;
    }

    public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        if (key instanceof PrivateKeyImpl) {
            // A private key asked for X509EncodedKeySpec skips this branch and reaches the final
            // throw, as does a public key asked for PKCS#8.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                PrivateKeyImpl privateKey = (PrivateKeyImpl)key;
                return new PKCS8EncodedKeySpec(privateKey.getEncoded());
            }
        } else {
            if (!(key instanceof PublicKeyImpl)) {
                throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
            }

            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                PublicKeyImpl publicKey = (PublicKeyImpl)key;
                return new X509EncodedKeySpec(publicKey.getEncoded());
            }
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        if (key instanceof PrivateKeyImpl) {
            return key;
        } else if (key instanceof PublicKeyImpl) {
            return key;
        } else {
            throw new InvalidKeyException("Unsupported key type");
        }
    }

    static {
        supportedOids.add(lo.a_2.a2);
        supportedOids.add(lo.a_2.b2);
        supportedOids.add(lo.a_2.c2);
        supportedOids.add(lo.a_2.d2);
    }

}
