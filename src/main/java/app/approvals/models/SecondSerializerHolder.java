/*
 * Returns the single shared FormEntityFileModelSerializer instance; the holder keeps no state.
 */
package app.approvals.models;

public final class SecondSerializerHolder {

    public final fn.a_2 serializer() {
        return FormEntityFileModelSerializer.INSTANCE;
    }
}
