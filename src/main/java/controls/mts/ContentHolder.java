/*
 * Wraps a single Function1 in an object implementing t9.c_2 and adds no behaviour of its own.
 */
package controls.mts;

public final class ContentHolder implements t9.c_2 {
  public final kotlin.jvm.functions.Function1 content;

  public ContentHolder(kotlin.jvm.functions.Function1 content) {
    this.content = content;
  }
}
