/*
 * Reports an attempt to replace an existing value. The message shows the value in single quotes,
 * and get returns the value unchanged.
 */
package app.parse;

import app.store.ItemStore;
import unnamed.ComposeUtils;

public final class OverwriteError
  implements ErrorMessage, ItemStore {

    public final Object value;

  public OverwriteError(Object value) {
    this.value = value;
  }

  @Override
  public String message() {
    return ComposeUtils.appendAndFinish(new StringBuilder("attempted to overwrite the existing value '"), this.value, '\'');
  }

  @Override
  public Object get() {

    return this.value;
  }
}
