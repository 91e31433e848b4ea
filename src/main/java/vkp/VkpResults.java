/*
 * Immutable result of a text recognition call: a status, a text parcel, line box parcels and
 * whether the result came from a cold call. Equality, hashing and toString all use the same four
 * fields, so equal results hash alike.
 */
package vkp;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkx;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;

import text.StringFormatter;

public final class VkpResults {
  public final VkpStatus status;
  public final zbok textParcel;
  public final zbkx lineBoxParcels;
  public final boolean fromColdCall;

  public VkpResults(
      VkpStatus status,
      zbok textParcel,
      zbkx lineBoxParcels,
      boolean fromColdCall) {
    this.status = status;
    this.textParcel = textParcel;
    // Only lineBoxParcels is null-checked here; equals, hashCode and toString also call methods on
    // status and textParcel, so those must be non-null for them to work.
    if (lineBoxParcels == null) {
      throw new NullPointerException("Null lineBoxParcels");
    }
    this.lineBoxParcels = lineBoxParcels;
    this.fromColdCall = fromColdCall;
  }

  /**
   * Result carrying only a status: empty text paired with a zbkx.zbh() value, another zbkx.zbh()
   * for the line boxes, and fromColdCall set to false.
   */
  public static VkpResults empty(VkpStatus status) {
    return new VkpResults(status, new zbok("", zbkx.zbh()), zbkx.zbh(), false);
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof VkpResults) {
        VkpResults other = (VkpResults) o;
        if (status.equals(other.status)
            && textParcel.equals(other.textParcel)
            && lineBoxParcels.equals(other.lineBoxParcels)
            && fromColdCall == other.fromColdCall) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 0xf4243 is 1000003, so the seed and the per-field multiplier are the same prime; h * 1000003
    // on the next line binds tighter than ^.
    int h = ((status.hashCode() ^ 0xf4243) * 1000003 ^ textParcel.hashCode()) * 1000003
        ^ lineBoxParcels.hashCode();
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    return (fromColdCall ? 1231 : 1237) ^ h * 1000003;
  }

  @Override
  public final String toString() {
    String statusText = status.toString();
    String textParcelText = textParcel.toString();
    String lineBoxParcelsText = lineBoxParcels.toString();
    return StringFormatter.builderOf(
            "VkpResults{status=", statusText, ", textParcel=", textParcelText, ", lineBoxParcels=")
        .append(lineBoxParcelsText)
        .append(", fromColdCall=")
        .append(fromColdCall)
        .append("}")
        .toString();
  }
}
