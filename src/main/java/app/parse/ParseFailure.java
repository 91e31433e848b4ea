package app.parse;

/**
 * A checked exception that carries only a message string.
 */
public final class ParseFailure
  extends Exception {

  public ParseFailure(String message) {
    super(message);
  }

}
