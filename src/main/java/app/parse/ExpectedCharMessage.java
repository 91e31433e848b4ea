package app.parse;


/**
 * Builds an error message on demand from the expected label and the character actually seen, so
 * the string is created only if invoke is called.
 */
public final class ExpectedCharMessage implements kotlin.jvm.functions.Function0 {
  public final CalendarComposables expectation;
  public final char actual;
  public ExpectedCharMessage(CalendarComposables expectation, char actual) {
    this.expectation = expectation;
    this.actual = actual;
  }

  @Override
  public final Object invoke() {
    return "Expected " + this.expectation.label + " but got " + this.actual;
  }

}
