/*
 * Returns ImsEntityResponseSerializer.INSTANCE as the serializer for this type.
 */
package definitions.api.ims;

public final class ServiceSerializerB {
   public final fn.a_2 serializer() {
      return ImsEntityResponseSerializer.INSTANCE;
   }
}
