package blur;

import android.graphics.Canvas;

/**
 * Contract for a blur stage: the three setters return a BlurStage so calls can chain, and draw
 * reports a boolean result.
 */
public interface BlurStage {
    BlurStage withOverlayColor(int color);
    BlurStage withAutoUpdate(boolean autoUpdate);
    BlurStage withEnabled(boolean enabled);
    boolean draw(Canvas canvas);
    void destroy();
    void updateBlurViewSize();
}
