/*
 * Presents a private key's info object and its keyParams as a JCA PrivateKey whose public fields
 * KeyFactorySpi fills after construction. Equality, hashing and encoding all read those fields, so
 * a key whose fields were never set fails when used.
 */
package crypto.keys2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import ko.x_2;

import uq.e_2;

public final class EncodedPrivateKey implements PrivateKey, Key {
  public transient x_2 keyParams;

  public transient vp.b_2 privateKeyInfo;

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;

    if (o instanceof EncodedPrivateKey) {
      EncodedPrivateKey other = (EncodedPrivateKey) o;

      // Only the arrays derived from each key's privateKeyInfo.b are compared by content, so
      // keyParams takes no part in equality.
      return Arrays.equals(uq.c_2.b(privateKeyInfo.b), uq.c_2.b(other.privateKeyInfo.b));
    }

    return false;
  }

  @Override
  public String getAlgorithm() {
    return e_2.c(privateKeyInfo.c.a);
  }

  @Override
  public byte[] getEncoded() {
    try {
      return a.a_2.t(privateKeyInfo, keyParams).getEncoded();
    } catch (IOException e) {
      // An IOException while encoding is caught and reported as null, so callers must handle a
      // null result.
      return null;
    }
  }

  @Override
  public String getFormat() {
    return "PKCS#8";
  }

  @Override
  public int hashCode() {
    return uq.c_2.i(uq.c_2.b(privateKeyInfo.b));
  }
}
