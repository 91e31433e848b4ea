/*
 * Unwraps TextDirection.cachedSerializer through getValue and returns it as the serializer.
 */
package app.servicedesk2;

public final class TextDirectionSerializerAccessor {
    public final fn.a_2 serializer() {
        return (fn.a_2) ((dj.i_2) TextDirection.cachedSerializer).getValue();
    }
}
