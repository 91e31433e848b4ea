package app.lazy;

import app.switches.BannerSwitchMaps;

/**
 * A BannerSwitchMaps implementation that creates its own LazyDelegate on construction and exposes
 * it as delegate.
 */
public final class LazyHolder implements BannerSwitchMaps {

  public final LazyDelegate delegate;

  public LazyHolder() {
    this.delegate = new LazyDelegate();
  }

}
