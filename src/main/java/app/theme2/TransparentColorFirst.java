/*
 * Returns the transparent color from ColorJvm, boxed as an Object, for a Composer and a Number,
 * and wraps the read in one replace group.
 */
package app.theme2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;

public final class TransparentColorFirst implements Function2 {
    public static final TransparentColorFirst instance = new TransparentColorFirst();

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // This start must stay paired with the single endReplaceGroup below.
        composer.startReplaceGroup(1501956204);
        long j = ColorJvm.getTransparent_0d7_KjU();
        composer.endReplaceGroup();
        return ColorJvm.box_impl(j);
    }
}
