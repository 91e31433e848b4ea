/*
 * Returns the shared ApprovalActionSerializer instance as the serializer.
 */
package approval;

import serialization.descriptors.KSerializer;

public final class ItemSerializers {
   public final KSerializer serializer() {
      return ApprovalActionSerializer.INSTANCE;
   }
}
