package app.descriptors;

import app.templates.CameraTemplate;

/**
 * A stateless CameraTemplate whose only instance is the eagerly created INSTANCE, shared by all
 * users.
 */
public final class SingletonItemA
  extends CameraTemplate {

  public static final SingletonItemA INSTANCE;

  static {
    INSTANCE = new SingletonItemA();
  }

}
