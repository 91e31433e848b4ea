/*
 * Returns LocationEquipmentGroupSerializer.INSTANCE as the serializer for this type.
 */
package definitions.api.ims;

public final class ServiceSerializerH {
   public final fn.a_2 serializer() {
      return LocationEquipmentGroupSerializer.INSTANCE;
   }
}
