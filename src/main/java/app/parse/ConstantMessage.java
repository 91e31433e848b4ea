package app.parse;

import app.functions.NodeFactory;

public final class ConstantMessage

  implements NodeFactory {

  public static final ConstantMessage INSTANCE = new ConstantMessage();

  @Override
  public Object invoke() {
    // Returns the same fixed text on every call.
    return "There is more input to consume";
  }


}
