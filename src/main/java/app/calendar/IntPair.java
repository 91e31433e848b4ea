/*
 * Serializable holder of two ints, first and second; it defines no equality or hashing of its own.
 */
package app.calendar;

import java.io.Serializable;

public final class IntPair implements Serializable {
  public final int first;
  public final int second;

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
