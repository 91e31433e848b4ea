/*
 * Returns LocationResponseSerializer.INSTANCE as the serializer for this type.
 */
package definitions.api.ims;

public final class ServiceSerializerN {
   public final fn.a_2 serializer() {
      return LocationResponseSerializer.INSTANCE;
   }
}
