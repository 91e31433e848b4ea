/*
 * Turns parsed private and public key inputs into PKCS8PrivateKey and X509PublicKey objects, and
 * converts those two classes back to encoded key specs. The set of accepted algorithm identifiers
 * is filled in a static block and handed to the base factory at construction. Each key's algorithm
 * name is looked up from the identifier stored in its parsed key parameters.
 */
package security.keys;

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

import keyfactory.KeyFactoryBase;

import keyparams.KeyAlgorithm;

import keyparse.PublicKeyInfoFactory;

import util.AlgorithmNames;

import app.helpers.CommonUtils;

import oids.KeyAlgorithmOids;

import privatekey.PrivateKeyInput;

import publickey.PublicKeyInput;

/**
 * A key factory for the supported asymmetric key types.
 * 
 */
public final class AsymmetricKeyFactory extends KeyFactoryBase
{

    /**
     * Filled once in the static initializer, which runs before any constructor can pass it to the
     * base class.
     */
    public static final HashSet supportedOids = new HashSet<>();

    static
    {
        supportedOids.add(KeyAlgorithmOids.primaryAlgorithm);
        supportedOids.add(KeyAlgorithmOids.alternateAlgorithm);
    }

    /**
     * Creates a factory for the supported key algorithms.
     */
    public AsymmetricKeyFactory()
    {
        super(supportedOids);
    }

    @Override
    public PrivateKey generatePrivate(final PrivateKeyInput pki) throws IOException
    {
        final PKCS8PrivateKey key = new PKCS8PrivateKey();
        // The parsed parameters are cast to hp.b_2, so an input that produces another type fails
        // with ClassCastException.
        final hp.b_2 info = (hp.b_2) CommonUtils.createPrivateKeyParameters(pki);
        key.attributes = pki.attributes;
        key.privateKeyInfo = info;
        // The name comes from the OID of the parsed algorithm, read from field b.
        key.algorithm = AlgorithmNames.nameOf(((KeyAlgorithm) info.b).oid);
        return key;
    }

    @Override
    public PublicKey generatePublic(final PublicKeyInput pki) throws IOException
    {
        final X509PublicKey key = new X509PublicKey();
        final hp.c_2 info = (hp.c_2) PublicKeyInfoFactory.createPublicKeyParameters(pki);
        key.subjectPublicKeyInfo = info;
        key.algorithm = AlgorithmNames.nameOf(((KeyAlgorithm) info.b)
                .oid);
        return key;
    }

    @Override
    public KeySpec engineGetKeySpec(final Key key, @SuppressWarnings("rawtypes") final Class keySpec)
            throws InvalidKeySpecException
    {
        // Each key class maps to one spec type. A supported key asked for any other spec falls
        // through to the final exception, while an unknown key class is rejected at once.
        if (key instanceof PKCS8PrivateKey)
        {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new PKCS8EncodedKeySpec(((PKCS8PrivateKey) key).getEncoded());
            }
        }
        else if (key instanceof X509PublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new X509EncodedKeySpec(((X509PublicKey) key).getEncoded());
            }
        }
        else
        {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public Key engineTranslateKey(final Key key) throws InvalidKeyException
    {
        // Supported keys are returned as the same instance, with no conversion.
        if ((key instanceof PKCS8PrivateKey)) return key;
        else if ((key instanceof X509PublicKey)) return key;
        else throw new InvalidKeyException("Unsupported key type");
    }

}
