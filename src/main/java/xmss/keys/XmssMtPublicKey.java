/*
 * Exposes XMSSMT public key material through java.security.PublicKey, reporting the X.509 format.
 * Equality and hashing combine the object identifier with the bytes of keyParams.toByteArray,
 * keeping the two consistent. The public transient fields are not written by Java serialisation.
 */
package xmss.keys;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.pqc.crypto.xmss.XMSSMTPublicKeyParameters;

public final class XmssMtPublicKey
        implements PublicKey
{
    public transient ASN1ObjectIdentifier oid;
    public transient XMSSMTPublicKeyParameters keyParams;

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj instanceof XmssMtPublicKey)
        {
            XmssMtPublicKey sigKey = (XmssMtPublicKey)obj;

            // Both the identifier and the full serialised parameters must agree. A different
            // class, or null, returns false.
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
            // SubjectPublicKeyInfoFactory wraps the parameters and its encoding is returned. On
            // IOException the method returns null rather than throwing.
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
        int oidHash = oid.hashCode();
        // Uses the same inputs as equals, so equal keys hash alike. A parameter hash of 3 and an
        // identifier hash of 4 give 3 * 37 + 4 = 115.
        return org.bouncycastle.util.Arrays.hashCode(keyParams.toByteArray()) * 37 + oidHash;
    }
}
