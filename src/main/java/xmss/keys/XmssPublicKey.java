/*
 * Exposes XMSS public key material through java.security.PublicKey in X.509 format. Unlike its
 * siblings, it compares and hashes keyParams.getEncoded(), which can throw IOException. Each
 * method therefore catches it and picks a fallback so it never throws. Both fields are transient.
 */
package xmss.keys;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.pqc.crypto.xmss.XMSSPublicKeyParameters;

public final class XmssPublicKey
        implements PublicKey
{
    public transient XMSSPublicKeyParameters keyParams;
    public transient ASN1ObjectIdentifier oid;

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj instanceof XmssPublicKey)
        {
            XmssPublicKey sigKey = (XmssPublicKey)obj;

            // An IOException from either side's getEncoded falls through to false. So two distinct
            // keys whose parameters cannot be encoded never compare equal, though the reference
            // check above still matches an object with itself.
            try
            {
                if (oid.equals(sigKey.oid)
                        && Arrays.equals(keyParams.getEncoded(), sigKey.keyParams.getEncoded()))
                {
                    return true;
                }
            }
            catch (IOException e)
            {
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
            // Wraps the parameters with SubjectPublicKeyInfoFactory and returns that encoding, or
            // null if encoding fails.
            return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(keyParams).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    public final String getFormat()
    {
        return "X.509";
    }

    @Override
    public final int hashCode()
    {
        try
        {
            int oidHash = oid.hashCode();
            // Combines the encoding hash times 37 with the identifier hash, the same inputs equals
            // compares. Hash 2 and identifier hash 5 give 79.
            return org.bouncycastle.util.Arrays.hashCode(keyParams.getEncoded()) * 37 + oidHash;
        }
        catch (IOException e)
        {
            // fall back to the identifier alone when the key cannot be encoded
            return oid.hashCode();
        }
    }
}
