/*
 * Exposes key material for the algorithm named XMSSMT through java.security.PrivateKey. equals and
 * hashCode both rest on the object identifier and the bytes from keyParams.toByteArray. Two keys
 * with equal serialised parameters therefore behave as one key in hash-based collections. The
 * fields are public and transient, so Java serialisation skips them.
 */
package xmss.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters;

public final class XmssMtPrivateKey
        implements PrivateKey
{
    public transient ASN1ObjectIdentifier oid;
    public transient XMSSMTPrivateKeyParameters keyParams;
    public transient ASN1Set attributes;

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj instanceof XmssMtPrivateKey)
        {
            XmssMtPrivateKey sigKey = (XmssMtPrivateKey)obj;

            // The object identifiers must match and the serialised parameters must be
            // byte-for-byte equal; any other type falls through to false.
            if (oid.equals(sigKey.oid)
                    && Arrays.equals(keyParams.toByteArray(), sigKey.keyParams.toByteArray()))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String getAlgorithm()
    {
        return "XMSSMT";
    }

    @Override
    public final byte[] getEncoded()
    {
        try
        {
            // Returns the encoding of whatever PrivateKeyInfoFactory builds from the
            // parameters and attributes. An IOException yields null instead of propagating, so
            // callers must handle null.
            return PrivateKeyInfoFactory.createPrivateKeyInfo(keyParams, attributes).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    public final String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public final int hashCode()
    {
        int oidHash = oid.hashCode();
        // The parameter hash is multiplied by 37 before the identifier hash is added. For example,
        // a parameter hash of 2 and an identifier hash of 5 give 79.
        return org.bouncycastle.util.Arrays.hashCode(keyParams.toByteArray()) * 37 + oidHash;
    }
}
