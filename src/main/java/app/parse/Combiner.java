package app.parse;

/**
 * Para combinar dos valores en uno solo
 */
public interface Combiner {
  /**
   * Inputs and result are untyped, so callers must cast the result.
   */
  Object combine(Object v1, Object v2);
}
