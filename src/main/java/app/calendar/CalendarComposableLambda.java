/*
 * Captures every argument of a calendar composable together with two changed-flag words, and when
 * invoked with a Composer and an Integer replays either CalendarKt.HorizontalCalendar or
 * CalendarKt.Calendar with those same arguments. The kind field chooses which of the two is
 * replayed, so one class serves both call sites. Before the call, the stored flags are passed
 * through RecomposeScopeImplKt.updateChangedFlags. The result is always c0_2.a.
 */
package app.calendar;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dj.c0_2;

import sj.n_2;
import sj.p_2;

public final class CalendarComposableLambda implements
  n_2 {
  /**
   * Selects the replayed composable: 0 calls HorizontalCalendar, and any other value calls
   * Calendar.
   */
  public final int kind;
  public final Modifier modifier;
  public final CalendarListState state;
  public final boolean showHeader;
  public final boolean showFooter;
  public final PaddingValues contentPadding;
  public final ButtonHeight dayContent;
  public final p_2 onDayClick;
  public final p_2 onMonthChange;
  /**
   * The two changed-flag words handed back to the composable after updateChangedFlags; only this
   * first word has bit 0 forced on before the update.
   */
  public final int changedFlags;
  public final int changedFlags2;

  public CalendarComposableLambda(
    Modifier modifier,
    CalendarListState state,
    boolean showHeader,
    boolean showFooter,
    PaddingValues contentPadding,
    ButtonHeight dayContent,
    p_2 onDayClick,
    p_2 onMonthChange,
    int changedFlags,
    int changedFlags2,
    int kind
  ) {
    this.kind = kind;
    this.modifier = modifier;
    this.state = state;
    this.showHeader = showHeader;
    this.showFooter = showFooter;
    this.contentPadding = contentPadding;
    this.dayContent = dayContent;
    this.onDayClick = onDayClick;
    this.onMonthChange = onMonthChange;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (kind) {
      case 0:
        Composer p1 = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest bit of the first word before it is updated, e.g. a captured 6
        // becomes 7; the second word is updated without that change.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        CalendarKt.HorizontalCalendar(modifier, state, showHeader, showFooter, contentPadding, dayContent, onDayClick, onMonthChange, p1, updateChangedFlags, updateChangedFlags2);
        break;
      default:
        Composer p12 = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        CalendarKt.Calendar(modifier, state, showHeader, showFooter, contentPadding, dayContent, onDayClick, onMonthChange, p12, updateChangedFlags3, updateChangedFlags4);
        break;
    }
    return c0_2.a;
  }
}
