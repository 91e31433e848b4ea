/*
 * Shared holder for two composables picked by constructor. The String constructor sets variant 0
 * and calls EmptyScreenKt.EmptyScreenImpl again. The ContentNewsViewModel constructor sets variant
 * 1 and calls HomeNewsSection.HomeContentNews again. Fields typed Object hold different types per
 * variant: title, for example, is a String in variant 0 and a ContentNewsViewModel in variant 1,
 * and invoke casts each back. Both branches pass changedFlags with bit 0 set through
 * updateChangedFlags.
 */
package controls.mts;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import app.home.ContentState;
import pages.home.HomeNewsSection;
import viewmodels.content.ContentNewsViewModel;

public final class SwitchRecomposeLambda implements kotlin.jvm.functions.Function2 {
  /**
   * Fixed at 0 or 1 by the constructor. Any value other than 0 takes the HomeContentNews branch.
   */
  public final int variant;

  public final Object title;

  public final Object subtitle;

  /**
   * Holds a Modifier in variant 0 and a NestedScrollConnection in variant 1.
   */
  public final Object modifier;

  public final float horizontalPadding;

  public final float verticalPadding;

  /**
   * A Function2 content slot in variant 0, a ContentState in variant 1.
   */
  public final Object content;

  public final int changedFlags;

  public SwitchRecomposeLambda(String title, String subtitle, Modifier modifier, float horizontalPadding,
      float verticalPadding, kotlin.jvm.functions.Function2 content, int changedFlags) {
    this.variant = 0;
    this.title = title;
    this.subtitle = subtitle;
    this.modifier = modifier;
    this.horizontalPadding = horizontalPadding;
    this.verticalPadding = verticalPadding;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  /**
   * Parameter order differs from the first constructor: the ContentState comes before the two
   * paddings here.
   */
  public SwitchRecomposeLambda(ContentNewsViewModel title, LazyListState subtitle,
      NestedScrollConnection modifier, ContentState content, float horizontalPadding, float verticalPadding,
      int changedFlags) {
    this.variant = 1;
    this.title = title;
    this.subtitle = subtitle;
    this.modifier = modifier;
    this.content = content;
    this.horizontalPadding = horizontalPadding;
    this.verticalPadding = verticalPadding;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object arg, Object changed) {
    switch (this.variant) {
      case 0: {
        var composer = (Composer) arg;
        EmptyScreenKt.EmptyScreenImpl((String)this.title, (String)this.subtitle,
            (Modifier)this.modifier, this.horizontalPadding, this.verticalPadding,
            (kotlin.jvm.functions.Function2)this.content, composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        break;
      }
      default: {
        var composer = (Composer)arg;
        // The casts match the types the variant-1 constructor accepted, so they hold for every
        // instance built that way.
        HomeNewsSection.HomeContentNews((ContentNewsViewModel)this.title,
            (LazyListState)this.subtitle, (NestedScrollConnection)this.modifier,
            (ContentState)this.content, this.horizontalPadding, this.verticalPadding, composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        break;
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
