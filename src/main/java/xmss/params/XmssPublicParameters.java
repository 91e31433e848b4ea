/*
 * Splits one encoding into a root and a public seed and tags the result with an OidParameters
 * value. The false handed to KeyParameterBase marks it public.
 */
package xmss.params;

import org.bouncycastle.util.Arrays;
import keyparams.KeyParameterBase;

public final class XmssPublicParameters
        extends KeyParameterBase
{
    public final byte[] root, publicSeed;

    public XmssPublicParameters(OidParameters oidParameters, byte[] encoded)
    {
        super(oidParameters, false);

        // first 32 bytes, then the remainder of the encoding
        root = Arrays.copyOfRange(encoded, 0, 32);
        // publicSeed starts at root.length, so it begins exactly where the root ends and runs to
        // the end of the encoding.
        publicSeed = Arrays.copyOfRange(encoded, root.length, encoded.length);
    }
}
