package controls.mts;

/**
 * Holds the content callback exactly as passed and stores nothing else.
 */
public final class ContentHolder implements t9.c_2 {
  public final sj.k_2 content;

  public ContentHolder(sj.k_2 content) {
    this.content = content;
  }
}
