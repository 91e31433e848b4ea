package keys2;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import privatekeys.PrivateKeyInput;
import publickeys.PublicKeyInput;

/**
 * Turns key inputs into JCA keys; both reads may throw IOException.
 */
public interface KeyLoader {
    PrivateKey readPrivateKey(PrivateKeyInput input) throws IOException;
    PublicKey readPublicKey(PublicKeyInput input) throws IOException;
}
