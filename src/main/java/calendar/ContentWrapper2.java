/*
 * Wraps a composable content function and invokes it with the composer and changed flags of 0.
 * When the caller's flags and the composer allow skipping, it jumps to the group end instead.
 * Every kind value takes this same path.
 */
package calendar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper2 implements Function2 {

  public final int kind;
  public final Function2 content;

  public ContentWrapper2(int i, Function2 content) {
    this.kind = i;
    this.content = content;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        // Mask 11 keeps bits 0, 1 and 3, and only a result of 2 allows a skip. For example, flags
        // 2 give 2 and may skip, while flags 3 give 3 and always run the content.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          content.invoke(composer, 0);
        }
        return Unit.INSTANCE;
      case 1:
        Composer composer2 = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
          composer2.skipToGroupEnd();
        } else {
          content.invoke(composer2, 0);
        }
        return Unit.INSTANCE;
      case 2:
        Composer composer3 = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
          composer3.skipToGroupEnd();
        } else {
          content.invoke(composer3, 0);
        }
        return Unit.INSTANCE;
      default:
        Composer composer4 = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
          composer4.skipToGroupEnd();
        } else {
          content.invoke(composer4, 0);
        }
        return Unit.INSTANCE;
    }
  }
}
