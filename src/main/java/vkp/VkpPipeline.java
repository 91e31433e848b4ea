/*
 * Pipeline type that only forwards a CellStyle to its base constructor.
 */
package vkp;

import style.CellStyle;

public final class VkpPipeline
    extends com.google.android.libraries.vision.visionkit.pipeline.alt.b_2 {
  public VkpPipeline(CellStyle cellStyle) {
    super(cellStyle);
  }
}
