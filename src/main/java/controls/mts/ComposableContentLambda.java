/*
 * Holds one string and a variant code that picks which content to emit when invoked with a
 * Composer and an integer changed mask. Variant 0 delegates to TooltipTextContent. Variant 1 draws
 * a stroked image around a BannerImageLambda built from the text. Variants 2 and 3 show
 * TooltipView with different arguments. Any other value renders UserView for the text. Variants
 * other than 0 share one gate: they run only when composer.shouldExecute approves and otherwise
 * skip the group, and they add trace markers while a trace is running.
 */
package controls.mts;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import app.compose.ext.TooltipsKt;
import app.compose.locals.CompositionLocals;
import app.theme.ThemeColors;
import app.theme3.AppThemeKt;
import app.ui.indicator.ComposeUtilsKt;
import app.ui.text.DesignSystemTypography;
import controls.screen.Dimens;
import controls.mts.user.AvatarSize;
import controls.mts.user.NameFormat;
import controls.ui.user.UserViewKt;
import pages.home.BannerImageLambda;

public final class ComposableContentLambda implements kotlin.jvm.functions.Function2 {
  /**
   * Selects the branch in invoke. Any value outside 0 to 3, negatives included, falls to the
   * default UserView branch.
   */
  public final int variant;

  public final String text;

  /**
   * Parameter order is text first, then variant, the reverse of the field order.
   */
  public ComposableContentLambda(String text, int variant) {
    this.variant = variant;
    this.text = text;
  }

  @Override
  public final Object invoke(Object arg, Object changedArg) {
    switch (this.variant) {
      case 0:
        // Builds a fresh TooltipTextContent on each call and passes both invoke arguments to it
        // unchanged, so the shouldExecute gating below does not apply to this variant.
        return new TooltipTextContent(this.text).invoke(arg, changedArg);
      case 1: {
        var composer = (Composer)arg;
        int changed = ((Number)changedArg).intValue();
        // Example: changed = 2 gives (2 & 3) == 2, so the first argument is false and bit 0 is 0.
        // changed = 3 gives true and bit 0 = 1. When shouldExecute returns false, the else branch
        // calls skipToGroupEnd and nothing is emitted.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
          // Trace markers are emitted only while a trace is running, and the matching end call
          // below is guarded by the same check.
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(757432836, changed, -1, "pages.observability.ObservabilityProductImage" +
                ".<anonymous> (ObservabilityScreen.kt:183)");
          }
          // The inner BannerImageLambda gets the text with its own variant 2. It is remembered
          // under a fixed key, so the same lambda instance can be reused across compositions.
          UserViewKt.ImageStroke(SizeKt.size_3ABfNKs(Modifier.Companion, Dimens.imageSize),
              Dimens.imageStroke,
              ComposableLambdaKt.rememberComposableLambda(-2127819245, true, new BannerImageLambda
              (this.text, 2), composer, 54), composer, 438);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        break;
      }
      case 2: {
        var composer = (Composer)arg;
        int changed = ((Number)changedArg).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1870805727, changed, -1, "definitions.extensions.tooltip.<anonymous> " +
                "(ModifierExtensions.Tooltips.kt:190)");
          }
          // Passes Integer.MAX_VALUE as the second argument, whereas variant 3 below passes 0 and
          // different trailing flags.
          TooltipsKt.TooltipView(this.text, Integer.MAX_VALUE, composer, 48, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        break;
      }
      case 3: {
        var composer = (Composer)arg;
        int changed = ((Number)changedArg).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-4054747, changed, -1, "definitions.extensions.featureTooltip" +
                ".<anonymous> (ModifierExtensions.Tooltips.kt:257)");
          }
          TooltipsKt.TooltipView(this.text, 0, composer, 0, 2);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        break;
      }
      default: {
        var composer = (Composer)arg;
        int changed = ((Number)changedArg).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1137079254, changed, -1, "pages.track.TrackEntityComment.<anonymous>." +
                "<anonymous>.<anonymous> (TrackEntityScreen.kt:314)");
          }

          // Name format and avatar size are fixed. The text is the only caller value passed to
          // UserView. The other object arguments are null and the primitives are false or zero.
          NameFormat format = NameFormat.LastNameAndFirstName;
          AvatarSize avatarSize = AvatarSize.ExtraSmall;
          UserViewKt.UserView(
              null, this.text, null, null,
              null, null, null, false, false,
              format, null, null, null, avatarSize,
              null, null, null, null, null,
              false, 0, null, null,
              null, null, null, null, 0, 0.0F, null,
              null, composer, 805306368, 3072, 384,
              0, 2143280637
          );

          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        break;
      }
    }
    // Variants 1 and above break out to here and return Unit. Variant 0 returns its delegate's
    // result directly instead.
    return kotlin.Unit.INSTANCE;
  }
}
