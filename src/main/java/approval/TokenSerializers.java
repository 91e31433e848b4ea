/*
 * Returns the shared ApprovalResponseSerializer instance as the serializer.
 */
package approval;

import serialization.descriptors.KSerializer;

public final class TokenSerializers {
   public final KSerializer serializer() {
      return ApprovalResponseSerializer.INSTANCE;
   }
}
