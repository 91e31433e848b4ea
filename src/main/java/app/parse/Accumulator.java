package app.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts as an empty, mutable list of items, with closed set to false.
 */
public final class Accumulator {
  public final List items;
  public boolean closed;
  public Accumulator() {
    ArrayList list = new ArrayList<>();
    this.items = list;
    this.closed = false;
  }
}
