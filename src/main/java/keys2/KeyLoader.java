/*
 * Contract for converting BouncyCastle PrivateKeyInfo and SubjectPublicKeyInfo structures into JCA
 * PrivateKey and PublicKey objects. Input that cannot be read is signalled with IOException.
 */
package keys2;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public interface KeyLoader {
    PrivateKey readPrivateKey(PrivateKeyInfo input) throws IOException;
    PublicKey readPublicKey(SubjectPublicKeyInfo input) throws IOException;
}
