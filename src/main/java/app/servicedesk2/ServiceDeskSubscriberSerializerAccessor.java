/*
 * Gives callers the one shared ServiceDeskSubscriberSerializer instance as serializer.
 */
package app.servicedesk2;

public final class ServiceDeskSubscriberSerializerAccessor {
    public final fn.a_2 serializer() {
        return ServiceDeskSubscriberSerializer.INSTANCE;
    }
}
