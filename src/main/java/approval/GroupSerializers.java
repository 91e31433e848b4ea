/*
 * Returns the serializer obtained from the Lazy held in ApprovalActionType.cachedSerializer.
 */
package approval;

import lazy.Lazy;

import serialization.descriptors.KSerializer;

public final class GroupSerializers {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)ApprovalActionType.cachedSerializer).getValue();
   }
}
