/*
 * Value pair of an exception type code and a remote exception object, compared, hashed and printed
 * by both fields.
 */
package vkp;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbki;

public final class VkpStatus {
  public final int exceptionType;
  public final zbki remoteException;

  public VkpStatus(int exceptionType, zbki remoteException) {
    this.exceptionType = exceptionType;
    this.remoteException = remoteException;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof VkpStatus) {
        VkpStatus other = (VkpStatus) o;
        // remoteException must be non-null here and in hashCode and toString, since all three call
        // methods on it.
        if (exceptionType == other.exceptionType && remoteException.equals(other.remoteException)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Same scheme as VkpResults: the type is XORed with the seed 1000003 (0xf4243) and multiplied
    // by 1000003, then XORed with the exception's hash.
    int h = (exceptionType ^ 0xf4243) * 1000003;
    return remoteException.hashCode() ^ h;
  }

  @Override
  public final String toString() {
    String remoteExceptionText = remoteException.toString();
    return "VkpStatus{exceptionType=" + exceptionType + ", remoteException=" + remoteExceptionText + "}";
  }
}
