/*
 * Draws a Material IconButton whose click handler is an ActionWrapper around the stored onClick.
 * Kind 0 uses wrapper code 14 with ComposableLambdas.firstComposable as the button body, and any
 * other kind uses code 15 with secondComposable. The wrapper is remembered inside a replace group.
 * It is rebuilt only when composer.changed sees a different onClick or the slot is still empty, so
 * recompositions with the same onClick hand IconButton the same instance.
 */
package calendar;

import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;

import dj.c0_2;
import sj.a_2;
import sj.n_2;
import unnamed.ActionWrapper;

public final class IconButtonContent implements n_2 {

  public final int kind;
  public final a_2 onClick;

  public IconButtonContent(int i, a_2 onClick) {
    this.kind = i;
    this.onClick = onClick;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          composer.startReplaceGroup(895328482);
          a_2 action = this.onClick;
          boolean changed = composer.changed(action);
          Object rememberedValue = composer.rememberedValue();
          if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
            rememberedValue = new ActionWrapper(14, action);
            composer.updateRememberedValue(rememberedValue);
          }
          a_2 rememberedAction = (a_2) rememberedValue;
          composer.endReplaceGroup();
          // Default mask 14 (binary 1110) makes IconButton use its own defaults for the second to
          // fourth arguments, so the null, false and null passed here are replaced. 0x6000 sets
          // the content argument's changed bits, at shift 13, to 3, which marks it static.
          IconButtonKt.IconButton(rememberedAction, null, false, null, ComposableLambdas.firstComposable, composer, 0x6000, 14);
        }
        return c0_2.a;
      default:
        Composer composer2 = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
          composer2.skipToGroupEnd();
        } else {
          composer2.startReplaceGroup(895347237);
          a_2 action2 = this.onClick;
          boolean changed2 = composer2.changed(action2);
          Object rememberedValue2 = composer2.rememberedValue();
          if (changed2 || rememberedValue2 == Composer.Companion_2.getEmpty()) {
            rememberedValue2 = new ActionWrapper(15, action2);
            composer2.updateRememberedValue(rememberedValue2);
          }
          a_2 rememberedAction2 = (a_2) rememberedValue2;
          composer2.endReplaceGroup();
          IconButtonKt.IconButton(rememberedAction2, null, false, null, ComposableLambdas.secondComposable, composer2, 0x6000, 14);
        }
        return c0_2.a;
    }
  }
}
