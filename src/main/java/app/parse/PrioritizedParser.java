package app.parse;

import app.functions.NodeFactory;

public final class PrioritizedParser {


  /**
   * Higher priority sorts first under OrderComparator mode 0.
   */
  public final int priority;
  public final NodeFactory supplier;

  public PrioritizedParser(int priority, NodeFactory supplier) {
    this.priority = priority;
    this.supplier = supplier;
  }
}
