/*
 * Its serializer() returns the shared CallerIdentitySerializer instance on every call.
 */
package app.model;

public final class AlignmentSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return CallerIdentitySerializer.INSTANCE;
   }
}
