/*
 * Returns one month from the owner's month list based on its lazy list state. Kind 0 uses the
 * first visible item index, and any other kind uses the item that u_2.e1 picks from the visible
 * item infos. If that pick is null, it falls back to index 0.
 */
package app.calendar;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import ej.u_2;

import months.MonthList;

import sj.a_2;

public final class VisibleMonthProvider implements a_2 {
  public final int kind;
  public final CalendarListState owner;

  public VisibleMonthProvider(
    CalendarListState owner,
    int kind
  ) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        CalendarListState cs = owner;
        return cs.months.get(cs.listState.getFirstVisibleItemIndex());
      default:
        CalendarListState cs2 = owner;
        MonthList months = cs2.months;
        LazyListItemInfo item = (LazyListItemInfo) u_2.e1(cs2.listState.getLayoutInfo().getVisibleItemsInfo());
        return months.get(item != null ? item.getIndex() : 0);
    }
  }
}
