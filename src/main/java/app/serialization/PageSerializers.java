/*
 * Returns the shared PageSerializerImpl.INSTANCE as an a_2 on every call.
 */
package app.serialization;

import serialization.descriptors.a_2;

public final class PageSerializers {

  public final a_2 serializer() {
    return PageSerializerImpl.INSTANCE;
  }

}
