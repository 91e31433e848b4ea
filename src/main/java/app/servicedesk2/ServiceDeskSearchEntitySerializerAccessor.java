/*
 * Gives callers the one shared ServiceDeskSearchEntitySerializer instance as serializer.
 */
package app.servicedesk2;

public final class ServiceDeskSearchEntitySerializerAccessor {
    public final fn.a_2 serializer() {
        return ServiceDeskSearchEntitySerializer.INSTANCE;
    }
}
