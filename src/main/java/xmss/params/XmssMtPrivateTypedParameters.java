/*
 * Like the OID-based private parameters, but tagged with a TreeTypeMarker and carrying a fifth
 * array, bdsState. Every array passes through Arrays.clone, and true passed to
 * KeyParameterBase marks it private.
 */
package xmss.params;

import org.bouncycastle.util.Arrays;
import keyparams.KeyParameterBase;

public final class XmssMtPrivateTypedParameters
        extends KeyParameterBase
{
    public final byte[] secretKeySeed, secretKeyPrf, publicSeed, root, bdsState;

    public XmssMtPrivateTypedParameters(
            TreeTypeMarker marker,
            byte[] secretKeySeed,
            byte[] secretKeyPrf,
            byte[] publicSeed,
            byte[] root,
            byte[] bdsState)
    {
        super(marker, true);

        this.secretKeySeed = Arrays.clone(secretKeySeed);
        this.secretKeyPrf = Arrays.clone(secretKeyPrf);
        this.publicSeed = Arrays.clone(publicSeed);
        this.root = Arrays.clone(root);
        this.bdsState = Arrays.clone(bdsState);
    }
}
