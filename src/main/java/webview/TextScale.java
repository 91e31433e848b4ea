/*
 * Immutable text scale setting holding a scale, an ItemAction mode and an autoScale flag.
 */
package webview;

import app.domain.model.ItemAction;

public final class TextScale
{
    public final int scale;
    public final ItemAction mode;
    public final boolean autoScale;
    
    public TextScale(final int scale, final ItemAction mode, final boolean autoScale) {
        this.scale = scale;
        this.mode = mode;
        this.autoScale = autoScale;
    }
    
    /**
     * Bit 1 of n keeps the old scale and bit 2 keeps the old mode. autoScale stays on once set,
     * and otherwise turns on for mode Default with a positive scale; for example, scale 120 with
     * Default on a source whose autoScale is false gives true.
     */
    public static TextScale copy(final TextScale textScale, int scale, ItemAction itemAction, final int n) {
        if ((n & 0x1) != 0x0) {
            scale = textScale.scale;
        }
        if ((n & 0x2) != 0x0) {
            itemAction = textScale.mode;
        }
        return new TextScale(scale, itemAction, textScale.autoScale || (itemAction == ItemAction.Default && scale > 0));
    }
}
