/*
 * Keeps one shared zbkg value built from a newline string.
 */
package vkp;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkg;

public abstract class TextConstants {
  public static final zbkg newline = zbkg.zba("\n");
}
