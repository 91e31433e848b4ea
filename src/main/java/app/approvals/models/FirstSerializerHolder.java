/*
 * Returns the single shared ApprovalActionModelSerializer instance; the holder keeps no state.
 */
package app.approvals.models;

public final class FirstSerializerHolder {

    public final fn.a_2 serializer() {
        return ApprovalActionModelSerializer.INSTANCE;
    }
}
