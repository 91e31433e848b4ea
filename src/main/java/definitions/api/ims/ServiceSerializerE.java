/*
 * Returns ImsLocationEquipmentSerializer.INSTANCE as the serializer for this type.
 */
package definitions.api.ims;

public final class ServiceSerializerE {
   public final fn.a_2 serializer() {
      return ImsLocationEquipmentSerializer.INSTANCE;
   }
}
