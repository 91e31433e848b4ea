/*
 * Produces the transparent color as a boxed value through the one shared instance, with no theme
 * lookup and no slot selection.
 */
package app.theme2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;

public final class TransparentColorLambdaB implements Function2 {
    public static final TransparentColorLambdaB instance = new TransparentColorLambdaB();

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // One start and one end bracket the color read. The key belongs to this class alone,
        // unlike those of the sibling transparent lambdas.
        composer.startReplaceGroup(148430118);
        long transparent_0d7_KjU = ColorJvm.getTransparent_0d7_KjU();
        composer.endReplaceGroup();
        return ColorJvm.box_impl(transparent_0d7_KjU);
    }
}
