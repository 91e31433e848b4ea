package blur;

import android.graphics.Canvas;

/**
 * Configuration calls return a stage, so they can be chained before draw.
 */
public interface BlurStage {
    BlurStage withRadius(int radius);
    BlurStage withDither(boolean dither);
    BlurStage withEnabled(boolean enabled);
    boolean draw(Canvas canvas);
    void destroy();
    void release();
}
