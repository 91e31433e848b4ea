package app.parse;

/**
 * A shared stateless error with a fixed message; use INSTANCE rather than creating new instances.
 */
public final class ExpectedIntError implements ErrorMessage {

  public static final ExpectedIntError INSTANCE = new ExpectedIntError();

  @Override
  public final String message() {

    return "expected an Int value";
  }
}
