package mlkit.runtime;

/** A wrapper class that holds a component. */
public final class ComponentHolder {

  /**
   * Set once in the constructor and never replaced.
   */
  public final nb.a_2 component;

  public ComponentHolder(nb.a_2 component) {
    this.component = component;
  }
}
