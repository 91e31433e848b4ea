/*
 * Gives callers the one shared ServiceDeskCategoryComplexSerializer instance as serializer.
 */
package app.servicedesk2;

public final class ServiceDeskCategoryComplexSerializerAccessor {
    public final fn.a_2 serializer() {
        return ServiceDeskCategoryComplexSerializer.INSTANCE;
    }
}
