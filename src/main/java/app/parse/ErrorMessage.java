package app.parse;

/**
 * Cualquier clase puede ser un mensaje de error,
 * siempre que tenga un método que haga las veces de toString()
 */
public interface ErrorMessage {
  /**
   * Implementations return the full error text to show.
   */
  String message();
}
