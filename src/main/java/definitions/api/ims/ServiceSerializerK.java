/*
 * Returns LocationEquipmentResponseSerializer.INSTANCE as the serializer for this type.
 */
package definitions.api.ims;

public final class ServiceSerializerK {
   public final fn.a_2 serializer() {
      return LocationEquipmentResponseSerializer.INSTANCE;
   }
}
