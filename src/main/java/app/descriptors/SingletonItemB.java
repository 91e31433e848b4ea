package app.descriptors;

import app.templates.CameraTemplate;

/**
 * A stateless CameraTemplate whose only instance is the eagerly created INSTANCE, shared by all
 * users.
 */
public final class SingletonItemB
  extends CameraTemplate {

  public static final SingletonItemB INSTANCE;

  static {
    INSTANCE = new SingletonItemB();
  }

}
