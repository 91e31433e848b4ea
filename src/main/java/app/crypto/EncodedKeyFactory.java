/*
 * Turns parsed key inputs into EncodedPrivateKey and EncodedPublicKey objects for a fixed set of
 * signature and key algorithm identifiers, and turns those keys back into standard encoded key
 * specs. The static block fills the supported set before any constructor runs, and each instance
 * hands that set to KeyFactoryBase. Every generated key takes its algorithm name from the OID in
 * its parsed algorithm identifier. Translation accepts only keys of the two types this factory
 * produces.
 */
package app.crypto;

import androidx.compose.material.s0_2;

import app.helpers.CommonUtils;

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

import keyparse.PublicKeyInfoFactory;

import algorithms.KeyAlgorithmOids;

import signatures.SignatureOids;

import privatekeys.PrivateKeyInput;

import keyparams.ParameterSet;
import keyparams.PrivateKeyMaterial;
import keyparams.PublicKeyMaterial;

import publickeys.PublicKeyInput;

import keyfactory.KeyFactoryBase;

import util.AlgorithmNames;

public final class EncodedKeyFactory extends KeyFactoryBase {
    /**
     * One set is shared by every instance and filled once at class load. It holds the three size
     * variants from both the signature OID group and the key algorithm OID group.
     */
    public static final HashSet supportedAlgorithms = new HashSet();

    static {
        supportedAlgorithms.add(SignatureOids.VARIANT_SMALL);
        supportedAlgorithms.add(SignatureOids.VARIANT_MEDIUM);
        supportedAlgorithms.add(SignatureOids.VARIANT_LARGE);
        supportedAlgorithms.add(KeyAlgorithmOids.VARIANT_SMALL);
        supportedAlgorithms.add(KeyAlgorithmOids.VARIANT_MEDIUM);
        supportedAlgorithms.add(KeyAlgorithmOids.VARIANT_LARGE);
    }

    public EncodedKeyFactory() {
        super(supportedAlgorithms);
    }

    @Override
    public final PrivateKey generatePrivate(PrivateKeyInput in) throws IOException {
        // The key starts empty and is filled field by field: params comes straight from the input,
        // and keyInfo is parsed from that same input.
        EncodedPrivateKey key = new EncodedPrivateKey();
        key.params = in.keyParameters;
        key.keyInfo = (PrivateKeyMaterial) CommonUtils.parsePrivateKey(in);
        // The cast expects the parsed algorithm identifier to be a ParameterSet; any other type
        // throws ClassCastException here.
        key.algorithm = AlgorithmNames.getName(((ParameterSet) key.keyInfo.algorithmIdentifier).oid);
        return key;
    }

    @Override
    public final PublicKey generatePublic(PublicKeyInput in) throws IOException {
        EncodedPublicKey key = new EncodedPublicKey();
        // Unlike the private path, no parameters are stored here, and the key's encoding cache
        // starts null until its first getEncoded call.
        key.keyInfo = (PublicKeyMaterial) PublicKeyInfoFactory.parse(in);
        key.algorithm = AlgorithmNames.getName(((ParameterSet) key.keyInfo.algorithmIdentifier).oid);
        return key;
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        // A private key can only yield a PKCS8 spec and a public key only an X509 spec. A known
        // key asked for any other spec class falls through to the final throw, while an unknown
        // key type throws at once.
        if (key instanceof EncodedPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new PKCS8EncodedKeySpec(((EncodedPrivateKey) key).getEncoded());
            }
        } else if (key instanceof EncodedPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new X509EncodedKeySpec(((EncodedPublicKey) key).getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        throw new InvalidKeySpecException(s0_2.o("Unknown key specification: ", keySpec, "."));
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Keys of this factory's own two types come back as the same instance. Keys of any other
        // type are rejected rather than converted.
        if (key instanceof EncodedPrivateKey) {
            return key;
        } else if (key instanceof EncodedPublicKey) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
