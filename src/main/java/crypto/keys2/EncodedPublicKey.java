/*
 * Presents a public key info object as a JCA PublicKey whose single field KeyFactorySpi sets after
 * construction. Equality and hashing share one byte view of publicKeyInfo.b, and encoding goes
 * through a.b_2.p.
 */
package crypto.keys2;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import uq.e_2;

public final class EncodedPublicKey implements PublicKey, Key {
  public transient vp.c_2 publicKeyInfo;

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;

    if (o instanceof EncodedPublicKey) {
      EncodedPublicKey other = (EncodedPublicKey) o;

      return Arrays.equals(uq.c_2.b(publicKeyInfo.b), uq.c_2.b(other.publicKeyInfo.b));
    }

    return false;
  }

  @Override
  public String getAlgorithm() {
    return e_2.c(publicKeyInfo.c.a);
  }

  @Override
  public byte[] getEncoded() {
    try {
      return a.b_2.p(publicKeyInfo).getEncoded();
    } catch (IOException e) {
      // An IOException while encoding is caught and reported as null.
      return null;
    }
  }

  @Override
  public String getFormat() {
    return "X.509";
  }

  @Override
  public int hashCode() {
    return uq.c_2.i(uq.c_2.b(publicKeyInfo.b));
  }
}
