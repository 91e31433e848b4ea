package app.parse;


/**
 * A shared supplier that returns the same fixed message each time it is invoked, for use where a
 * lazily built message is expected.
 */
public final class ConstantMessage

  implements kotlin.jvm.functions.Function0 {

  public static final ConstantMessage INSTANCE = new ConstantMessage();

  @Override
  public Object invoke() {
    return "There is more input to consume";
  }


}
