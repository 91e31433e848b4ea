/*
 * Eight Compose colors from ARGB literals; swatch04 and swatch05 share one literal, as do swatch01
 * and swatch08.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class OutlineSwatches {
    public static final long swatch01 = ColorKt.Color(4280098851L);
    /**
     * Same literal as StatusSwatches swatch07 and swatch09.
     */
    public static final long swatch02 = ColorKt.Color(4287469215L);
    public static final long swatch03 = ColorKt.Color(4290494919L);
    public static final long swatch04 = ColorKt.Color(4294638330L);
    public static final long swatch05 = ColorKt.Color(4294638330L);
    public static final long swatch06 = ColorKt.Color(4288061352L);
    public static final long swatch07 = ColorKt.Color(4284640375L);
    public static final long swatch08 = ColorKt.Color(4280098851L);
}
