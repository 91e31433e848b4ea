/*
 * Keeps the whole encoding as the root, tagged with a TreeTypeMarker and marked public by passing
 * false to KeyParameterBase.
 */
package xmss.params;

import org.bouncycastle.util.Arrays;
import keyparams.KeyParameterBase;

public final class XmssPublicTypedParameters
        extends KeyParameterBase
{
    public final byte[] root;

    public XmssPublicTypedParameters(TreeTypeMarker marker, byte[] encoded)
    {
        super(marker, false);

        root = Arrays.clone(encoded);
    }
}
