/*
 * Like the OID-based private parameters, but tagged with a TreeTypeMarker and carrying a fifth
 * array, bdsState. Every array passes through ByteArrays.clone, and true passed to
 * KeyParameterBase marks it private.
 */
package xmss.params;

import arrays.ByteArrays;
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

        this.secretKeySeed = ByteArrays.clone(secretKeySeed);
        this.secretKeyPrf = ByteArrays.clone(secretKeyPrf);
        this.publicSeed = ByteArrays.clone(publicSeed);
        this.root = ByteArrays.clone(root);
        this.bdsState = ByteArrays.clone(bdsState);
    }
}
