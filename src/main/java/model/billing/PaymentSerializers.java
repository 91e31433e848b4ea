/*
 * Returns the shared StatusPageIncidentSerializer instance as the serializer.
 */
package model.billing;

import serialization.descriptors.KSerializer;

public final class PaymentSerializers {
   public final KSerializer serializer() {
      return StatusPageIncidentSerializer.INSTANCE;
   }
}
