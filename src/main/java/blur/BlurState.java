/*
 * Keeps blur state in one of two forms. The Context constructor builds a bitmap-filtering Paint
 * and a RenderScript intrinsic blur over four 8-bit channels. The no-arg constructor fills the
 * same Object fields with zeroed work arrays instead.
 */
package blur;

import android.content.Context;
import android.graphics.Paint;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.Arrays;

// The fields hold either the blur objects or plain work arrays, depending on the constructor used.
public final class BlurState {
  public final Object paint;
  public final Object renderScript;
  public final Object blurScript;
  public Object buffer;
  public int lastWidth;
  public int lastHeight;

  public BlurState(Context context) {
    this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // Both sizes start at -1, a value no real bitmap dimension can have.
    this.lastWidth = -1;
    this.lastHeight = -1;
    this.renderScript = RenderScript.create(context);
    // The blur script is created inside the RenderScript context made on the previous line, so
    // that line must run first.
    this.blurScript = ScriptIntrinsicBlur.create((RenderScript) renderScript, Element.U8_4((RenderScript) renderScript));
  }

  /**
   * Zeroes every array and both sizes. The casts only succeed for an instance built by the no-arg
   * constructor.
   */
  public void reset() {
    Arrays.fill((long[]) paint, 0L);
    Arrays.fill((long[]) renderScript, 0L);
    Arrays.fill((long[]) blurScript, 0L);
    Arrays.fill((byte[]) buffer, (byte) 0);
    lastWidth = 0;
    lastHeight = 0;
  }

  /**
   * buffer starts at 128 bytes. lastWidth and lastHeight keep Java's default of 0 here, not the -1
   * set by the other constructor.
   */
  public BlurState() {
    this.paint = new long[8];
    this.renderScript = new long[2];
    this.blurScript = new long[2];
    this.buffer = new byte[128];
  }
}
