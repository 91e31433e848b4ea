/*
 * Exposes XMSS private key material through java.security.PrivateKey, tagged with extra
 * ASN1Set attributes. equals and hashCode agree because both use the identifier and
 * keyParams.toByteArray. The attributes take part only in getEncoded. Java serialisation skips all
 * three transient fields.
 */
package xmss.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters;

public final class XmssPrivateKey
        implements PrivateKey
{
    public transient ASN1ObjectIdentifier oid;
    public transient XMSSPrivateKeyParameters keyParams;
    public transient ASN1Set attributes;

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj instanceof XmssPrivateKey)
        {
            XmssPrivateKey sigKey = (XmssPrivateKey)obj;

            // Attributes are ignored here: two keys with equal identifiers and serialised
            // parameters are equal even if their attributes differ.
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
        return "XMSS";
    }

    @Override
    public final byte[] getEncoded()
    {
        try
        {
            // The encoding comes from PrivateKeyInfoFactory over the parameters and
            // attributes. An IOException turns into a null return.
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
        // The result is parameter hash * 37 + identifier hash. For example, 1 and 10 give 47.
        return org.bouncycastle.util.Arrays.hashCode(keyParams.toByteArray()) * 37 + oidHash;
    }
}
