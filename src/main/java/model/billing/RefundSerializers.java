/*
 * Returns the shared StatusPageProductSerializer instance as the serializer.
 */
package model.billing;

import serialization.descriptors.KSerializer;

public final class RefundSerializers {
   public final KSerializer serializer() {
      return StatusPageProductSerializer.INSTANCE;
   }
}
