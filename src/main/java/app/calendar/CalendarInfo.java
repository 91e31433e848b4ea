/*
 * Immutable value made of an index count, a first day of the week and an out-date style; equals,
 * hashCode and toString all derive from exactly these three fields.
 */
package app.calendar;

import java.time.DayOfWeek;

import core.OutDateStyle;

public final class CalendarInfo {
  public final int indexCount;
  public final DayOfWeek firstDayOfWeek;
  public final OutDateStyle outDateStyle;

  public CalendarInfo(
    int indexCount,
    DayOfWeek firstDayOfWeek,
    OutDateStyle outDateStyle
  ) {
    this.indexCount = indexCount;
    this.firstDayOfWeek = firstDayOfWeek;
    this.outDateStyle = outDateStyle;
  }


  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;

    if (!(other instanceof CalendarInfo)) return false;

    CalendarInfo that = (CalendarInfo) other;

    if (this.indexCount != that.indexCount) return false;
    // DayOfWeek is an enum, so != compares identity; outDateStyle is compared by reference in the
    // same way.
    if (this.firstDayOfWeek != that.firstDayOfWeek) return false;
    if (this.outDateStyle != that.outDateStyle) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // Folds the fields with multiplier 31, and null fields add 0; e.g. indexCount 3 with both
    // other fields null gives (3*31)*31 = 2883.
    int result =
      indexCount;
    result = 31 * result + (
      firstDayOfWeek == null ? 0
        : firstDayOfWeek.hashCode());
    result = 31 * result + (
      outDateStyle == null ? 0
        : outDateStyle.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    return "CalendarInfo(indexCount=" + this.indexCount + ", firstDayOfWeek=" + (
      (
        Object) this.firstDayOfWeek) + ", outDateStyle=" + (
      (
        Object) this.outDateStyle) + ')';
  }
}
