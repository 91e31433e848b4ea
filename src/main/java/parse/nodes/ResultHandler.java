/*
 * Abstract base whose subclasses supply a decoder and a parser. Type checks answer the three
 * boolean queries, and configure, reset and append do nothing unless overridden.
 */
package parse.nodes;

import dr.b_2;
import dr.g_2;
import dr.l;

public abstract class ResultHandler {
  public abstract dr.a_2 createDecoder(g_2 flags);

  public abstract gr.a_2 getParser();

  public boolean isTerminal() {
    return this instanceof cr.b_2;
  }

  public boolean isInlined() {
    return this instanceof b_2;
  }

  public boolean accepts(gr.a_2 parser) {
    return this instanceof b_2;
  }

  public void configure(l config) {}
  public void reset() {}
  public void append(CharSequence charSequence) {}
}
