/*
 * Returns the shared ItemSerializerImpl.INSTANCE as an a_2 on every call.
 */
package app.serialization;

import serialization.descriptors.a_2;

public final class ItemSerializers {

  public final a_2 serializer() {
    return ItemSerializerImpl.INSTANCE;
  }

}
