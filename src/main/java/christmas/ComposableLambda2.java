/*
 * Adapts five different composable calls to one two-argument callback, with kind choosing the
 * target. Each branch casts the stored receiver and content to the types its target expects. It
 * then passes the stored dimension, the composer given as the first argument and recomputed change
 * flags, and returns c0_2.a. The two constructors store identical fields and differ only in the
 * order of their parameters.
 */
package christmas;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import controls.screen.ParallaxConfiguration;
import controls.user.UserViewKt;
import dashboard2.OneTimePasswordWidgetItemModel;
import dj.c0_2;
import pages.home.views.OneTimePasswordRow;
import pages.veltaLix.VeltaLixEntityScreenKt;
import pages.obneVex.ObneVexEntityScreenKt;
import veltalix.models.SmartEntityComplexModel;
import sj.n_2;
import sj.o_2;
import unnamed.ObneVexDetailModel;
import viewmodels.veltaLix.VeltaLixEntityViewModel;
import viewmodels.obneVex.ObneVexEntityViewModel;

public final class ComposableLambda2 implements n_2 {
    public final float t$dimension;
    public final int t$changedBits;
    /**
     * 0 draws the Christmas tree, 1 the image stroke, 2 the one-time-password row, 3 the VeltaLix
     * attributes, and any other value the ObneVex attributes.
     */
    public final int kind;

    /**
     * These are untyped because their real types depend on kind; if kind does not match the stored
     * objects, invoke fails with ClassCastException.
     */
    public final Object t$receiver;
    public final Object t$content;


    public ComposableLambda2(Object t$receiver, float t$dimension, Object t$content, int t$changedBits, int kind) {
        this.kind = kind;
        this.t$receiver = t$receiver;
        this.t$dimension =t$dimension;
        this.t$content = t$content;
        this.t$changedBits = t$changedBits;

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        c0_2 d;

        switch (kind) {

            case 0:

              BoxScope t$receiver1 = (BoxScope) t$receiver;
              ParallaxConfiguration it$iv = (ParallaxConfiguration) t$content;
              Composer $composer = (Composer) p1;
              // The composer must already be cast from p1; the flags do not depend on p2's value.
              int th$changedBits$iv = changedBits2(p2);

              ChristmasTreeKt.ChristmasTree(
                      t$receiver1,
                      t$dimension,
                      it$iv,
                      $composer,
                      th$changedBits$iv
              );

              d = c0_2.a;
              break;

            case 1:

                Modifier t$field = (Modifier) t$receiver;
                o_2 $content = (o_2) t$content;

                $composer = (Composer) p1;
                th$changedBits$iv = changedBits2(p2);

                UserViewKt.ImageStroke(
                        t$field,
                        t$dimension,
                        $content,
                        $composer,
                        th$changedBits$iv
                );

                d = c0_2.a;

                break;

            case 2:
                Modifier $changed$iv = (Modifier) t$receiver;
                OneTimePasswordWidgetItemModel $owner$iv = (OneTimePasswordWidgetItemModel) t$content;

                $composer = (Composer) p1;
                th$changedBits$iv = changedBits2(p2);

                // For kinds 2, 3 and the default, the dimension is the third argument, after both
                // stored objects; kinds 0 and 1 pass it second.
                OneTimePasswordRow.renderItem(
                        $changed$iv,
                        $owner$iv,
                        t$dimension,
                        $composer,
                        th$changedBits$iv
                );

                d = c0_2.a;

                break;

            case 3:
                SmartEntityComplexModel $owner2$iv = (SmartEntityComplexModel) t$receiver;
                VeltaLixEntityViewModel pattern = (VeltaLixEntityViewModel) t$content;

                $composer = (Composer) p1;
                th$changedBits$iv = changedBits2(p2);

                VeltaLixEntityScreenKt.Attributes(
                $owner2$iv,
                pattern,
                t$dimension,
                $composer,
                th$changedBits$iv
                );

                d = c0_2.a;

                break;

            default:
                ObneVexDetailModel $owner2$iv2 = (ObneVexDetailModel) t$receiver;
                ObneVexEntityViewModel pattern2 = (ObneVexEntityViewModel) t$content;

                $composer = (Composer) p1;
                th$changedBits$iv = changedBits2(p2);

                ObneVexEntityScreenKt.Attributes(
                        $owner2$iv2,
                        pattern2,
                        t$dimension,
                        $composer,
                        th$changedBits$iv
                );

                d = c0_2.a;

                break;

        }
        return d;
    }

    /**
     * A non-Integer p fails the cast, but its value is otherwise unused. The result comes from the
     * captured bits with bit 0 set, passed through updateChangedFlags, so every call gets the same
     * flags.
     */
    private int changedBits2(Object p) {
        ((Integer) p).intValue();
        return RecomposeScopeImplKt.updateChangedFlags(t$changedBits | 1);
    }

    /**
     * Assigns the same fields as the first constructor; only content and dimension swap places in
     * the parameter list.
     */
    public ComposableLambda2(Object t$receiver, Object t$content, float t$dimension, int t$changedBits, int kind) {
        this.kind = kind;
        this.t$receiver = t$receiver;
        this.t$content = t$content;
        this.t$dimension = t$dimension;
        this.t$changedBits = t$changedBits;
    }
}
