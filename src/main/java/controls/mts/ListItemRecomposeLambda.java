/*
 * Captures the arguments of MTSButtonKt.MTSButton, click callback included, and calls it again
 * with the Composer passed to invoke. It carries three flag words: changedFlags gets bit 0 set
 * before updateChangedFlags, repeatFlags also goes through updateChangedFlags but without that
 * bit, and extraFlags is forwarded raw.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.theme2.ButtonSize;
import app.theme2.ButtonStyle;

public final class ListItemRecomposeLambda implements kotlin.jvm.functions.Function2 {
  public final String title;

  /**
   * Stored callback handed to MTSButton. invoke itself never calls it.
   */
  public final kotlin.jvm.functions.Function0 onClick;

  public final Modifier modifier;

  public final String subtitle;

  public final boolean enabled;

  public final boolean selected;

  public final ButtonSize colors;

  public final ButtonStyle shape;

  /**
   * Nullable boxed Integer forwarded without unboxing, so null does not throw here.
   */
  public final Integer badge;

  public final boolean checked;

  public final boolean expanded;

  /**
   * Also nullable and forwarded as is, like badge.
   */
  public final Integer trailing;

  public final int changedFlags;

  public final int repeatFlags;

  public final int extraFlags;

  public ListItemRecomposeLambda(String title, kotlin.jvm.functions.Function0 onClick, Modifier modifier, String subtitle,
        boolean enabled, boolean selected, ButtonSize colors, ButtonStyle shape, Integer badge,
            boolean checked, boolean expanded, Integer trailing, int changedFlags, int repeatFlags,
            int extraFlags) {
    this.title = title;
    this.onClick = onClick;
    this.modifier = modifier;
    this.subtitle = subtitle;
    this.enabled = enabled;
    this.selected = selected;
    this.colors = colors;
    this.shape = shape;
    this.badge = badge;
    this.checked = checked;
    this.expanded = expanded;
    this.trailing = trailing;
    this.changedFlags = changedFlags;
    this.repeatFlags = repeatFlags;
    this.extraFlags = extraFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    var composer = (Composer)arg;
    // Example: changedFlags 6 and repeatFlags 6 become updateChangedFlags(7) and
    // updateChangedFlags(6). Only the first mask gains bit 0.
    MTSButtonKt.MTSButton(this.title, this.onClick, this.modifier, this.subtitle, this.enabled,
        this.selected, this.colors, this.shape, this.badge, this.checked, this.expanded,
            this.trailing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
        RecomposeScopeImplKt.updateChangedFlags(this.repeatFlags), this.extraFlags);
    return kotlin.Unit.INSTANCE;
  }
}
