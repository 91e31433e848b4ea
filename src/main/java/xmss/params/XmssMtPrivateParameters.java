/*
 * Bundles an OidParameters value with four byte arrays: secret key seed, secret PRF key, public
 * seed and root. Each array passes through Arrays.clone before it is stored, and the true
 * handed to KeyParameterBase marks the object private.
 */
package xmss.params;

import org.bouncycastle.util.Arrays;
import keyparams.KeyParameterBase;

public final class XmssMtPrivateParameters
        extends KeyParameterBase
{
    public final byte[] secretKeySeed, secretKeyPrf, publicSeed, root;

    public XmssMtPrivateParameters(OidParameters oidParameters, byte[] secretKeySeed, byte[] secretKeyPrf, byte[] publicSeed, byte[] root)
    {
        super(oidParameters, true);

        this.secretKeySeed = Arrays.clone(secretKeySeed);
        this.secretKeyPrf = Arrays.clone(secretKeyPrf);
        this.publicSeed = Arrays.clone(publicSeed);
        this.root = Arrays.clone(root);
    }
}
