/*
 * Returns the shared ApprovalSystemResponseSerializer instance as the serializer.
 */
package approval;

import serialization.descriptors.KSerializer;

public final class SessionSerializers {
   public final KSerializer serializer() {
      return ApprovalSystemResponseSerializer.INSTANCE;
   }
}
