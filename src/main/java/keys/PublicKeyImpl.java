/*
 * PublicKey that wraps a parsed subject key-info object, reporting X.509 as its format. The
 * algorithm name comes from the info's b component, and equality and hashing work on bytes derived
 * from its c component.
 */
package keys;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class PublicKeyImpl implements PublicKey, Key {
   public transient ep.d_2 subjectKeyInfo;

   @Override
   public final String getAlgorithm() {
      return uq.e_2.c(((ep.b_2) this.subjectKeyInfo.b).a);
   }

   @Override
   public final byte[] getEncoded() {
      try {
         // An IOException while encoding is reported as a null result, not thrown.
         return a.b_2.p(this.subjectKeyInfo).getEncoded();
      } catch (IOException e) {
         return null;
      }
   }

   @Override
   public final String getFormat() {
      return "X.509";
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof PublicKeyImpl)) {
         return false;
      } else {
         PublicKeyImpl otherKey = (PublicKeyImpl) other;
         // Equality compares the bytes taken from each key's c component, not the whole info
         // structure; hashCode hashes the same bytes, so equal keys hash alike.
         return Arrays.equals(uq.c_2.b(this.subjectKeyInfo.c), uq.c_2.b(otherKey.subjectKeyInfo.c));
      }
   }

   @Override
   public final int hashCode() {
      return uq.c_2.i(uq.c_2.b(this.subjectKeyInfo.c));
   }
}
