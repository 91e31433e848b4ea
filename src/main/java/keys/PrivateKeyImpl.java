/*
 * PrivateKey that wraps a parsed key-info object plus an attributes object. The algorithm name is
 * looked up from the info's b component, the encoding is built from both fields together, and
 * equality and hashing use only the info's own encoding.
 */
package keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PrivateKeyImpl implements PrivateKey, Key {
   /**
    * Both fields are transient, so default Java serialization does not write them.
    */
   public transient ep.c_2 privateKeyInfo;
   public transient ko.x_2 attributes;

   @Override
   public final String getAlgorithm() {
      return uq.e_2.c(((ep.b_2) this.privateKeyInfo.b).a);
   }

   @Override
   public final byte[] getEncoded() {
      try {
         return a.a_2.t(this.privateKeyInfo, this.attributes).getEncoded();
      } catch (IOException e) {
         // An IOException while encoding is reported as a null result, not thrown.
         return null;
      }
   }

   @Override
   public final String getFormat() {
      return "PKCS#8";
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof PrivateKeyImpl)) {
         return false;
      } else {
         PrivateKeyImpl otherKey = (PrivateKeyImpl) other;
         // Only privateKeyInfo is compared, so two keys with different attributes are equal here
         // even though their getEncoded bytes can differ; hashCode uses the same bytes, keeping it
         // consistent with equals.
         return Arrays.equals(this.privateKeyInfo.getEncoded(), otherKey.privateKeyInfo.getEncoded());
      }
   }

   @Override
   public final int hashCode() {
      return uq.c_2.i(this.privateKeyInfo.getEncoded());
   }
}
