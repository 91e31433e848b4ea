package app.parse;


/**
 * Pairs a priority, which OrderComparator mode 0 sorts in descending order, with a supplier to be
 * invoked later.
 */
public final class PrioritizedParser {


  public final int priority;
  public final kotlin.jvm.functions.Function0 supplier;

  public PrioritizedParser(int priority, kotlin.jvm.functions.Function0 supplier) {
    this.priority = priority;
    this.supplier = supplier;
  }
}
