package keyparams;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * The base of the part's key parameters: Bouncy Castle's key parameter, marked private or public,
 * tagged with the parameter set (an OID's parameters or a tree type) it belongs to.
 */
public class KeyParameterBase extends AsymmetricKeyParameter {
    public final Object parameters;

    public KeyParameterBase(Object parameters, boolean isPrivate) {
        super(isPrivate);
        this.parameters = parameters;
    }
}
