/*
 * Immutable value for placing a tooltip: three packed IntOffset longs, whether it is shown above,
 * and a horizontal transform origin. equals, hashCode and toString cover all five fields, handling
 * the offsets through IntOffset's helpers on the raw longs.
 */
package controls.mts;

import androidx.compose.ui.unit.IntOffset;
import util.ModifierExt;

public final class TooltipPlacement {
  public final long groupOffset;

  public final long bubbleLocalOffset;

  public final long tailLocalOffset;

  public final boolean showAbove;

  public final float transformOriginX;

  public TooltipPlacement(long groupOffset, long bubbleLocalOffset, long tailLocalOffset, boolean showAbove,
      float transformOriginX) {
    this.groupOffset = groupOffset;
    this.bubbleLocalOffset = bubbleLocalOffset;
    this.tailLocalOffset = tailLocalOffset;
    this.showAbove = showAbove;
    this.transformOriginX = transformOriginX;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TooltipPlacement)) {
      return false;
    } else {
      var placement = (TooltipPlacement)other;
      // Offsets are stored unboxed as long, so equality goes through IntOffset.equals_impl0 rather
      // than Object.equals.
      if (!IntOffset.equals_impl0(this.groupOffset, placement.groupOffset)) {
        return false;
      } else if (!IntOffset.equals_impl0(this.bubbleLocalOffset, placement.bubbleLocalOffset)) {
        return false;
      } else if (!IntOffset.equals_impl0(this.tailLocalOffset, placement.tailLocalOffset)) {
        return false;
      } else if (this.showAbove != placement.showAbove) {
        return false;
      } else {
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        return Float.compare(this.transformOriginX, placement.transformOriginX) == 0;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Each offset hash is folded in with multiplier 31. The boolean is then combined through
    // ModifierExt.hashWithBoolean with 31 and showAbove, and the float hash is added last.
    return ModifierExt.hashWithBoolean((((IntOffset.hashCode_impl(this.groupOffset) * 31 +
        IntOffset.hashCode_impl(this.bubbleLocalOffset)) * 31 +
        IntOffset.hashCode_impl(this.tailLocalOffset)) * 31), 31, this.showAbove) +
        Float.hashCode(this.transformOriginX);
  }

  @Override
  public final String toString() {
    // Builds a string of the form TooltipPlacement(groupOffset=..., bubbleLocalOffset=...,
    // tailLocalOffset=..., showAbove=true, transformOriginX=...). ModifierExt.appendFloatAndChar
    // appends the float and the closing parenthesis.
    return ModifierExt.appendFloatAndChar(new StringBuilder("TooltipPlacement(groupOffset=")
        .append(IntOffset.toString_impl(this.groupOffset)).append(", bubbleLocalOffset=")
        .append(IntOffset.toString_impl(this.bubbleLocalOffset)).append(", tailLocalOffset=")
        .append(IntOffset.toString_impl(this.tailLocalOffset)).append(", showAbove=").append(this.showAbove)
        .append(", transformOriginX="), this.transformOriginX, ')');
  }
}
