package app.descriptors;

import app.templates.CameraTemplate;

/**
 * A CameraTemplate variant that wraps one ik.f_2 item, fixed at construction.
 */
public final class ItemHolder
  extends CameraTemplate {

  public final ik.f_2 item;

  public ItemHolder(ik.f_2 item) {
     this.item = item;
  }

}
