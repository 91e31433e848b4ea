/*
 * Exposes XMSS private key material through java.security.PrivateKey, tagged with extra
 * KeyParameters attributes. equals and hashCode agree because both use the identifier and
 * keyParams.toByteArray. The attributes take part only in getEncoded. Java serialisation skips all
 * three transient fields.
 */
package xmss.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import app.util.CommonUtils;
import arrays.ByteArrays;
import asn1.KeyParameters;
import asn1.ObjectIdentifier;

import pqc.XmssPrivateKeyParams;

public final class XmssPrivateKey
        implements PrivateKey
{
    public transient ObjectIdentifier oid;
    public transient XmssPrivateKeyParams keyParams;
    public transient KeyParameters attributes;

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
            if (oid.isEqual(sigKey.oid)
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
            // The encoding comes from CommonUtils.parsePublicKey over the parameters and
            // attributes. An IOException turns into a null return.
            return CommonUtils.parsePublicKey(keyParams, attributes).getEncoded();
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
        int oidHash = ByteArrays.hashCode(oid.contents);
        // The result is parameter hash * 37 + identifier hash. For example, 1 and 10 give 47.
        return ByteArrays.hashCode(keyParams.toByteArray()) * 37 + oidHash;
    }
}
