/*
 * Returns the serializer taken from the Lazy in ApprovalStyle.cachedSerializer.
 */
package approval;

import lazy.Lazy;

import serialization.descriptors.KSerializer;

public final class UserSerializers {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)ApprovalStyle.cachedSerializer).getValue();
   }
}
