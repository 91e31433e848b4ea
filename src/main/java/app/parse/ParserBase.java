package app.parse;

/**
 * Base for parsers that hold a label and a nullable Integer index. Subclasses implement parseAt
 * over a start-to-end range of the input.
 */
public abstract class ParserBase {
  public final Integer index;
  public final String label;

  public ParserBase(String label, Integer index) {
    this.index = index;
    this.label = label;
  }

  public Integer getIndex() {
    return index;
  }

  public abstract ErrorMessage parseAt(Object value, CharSequence input, int start, int end);
}
