/*
 * Returns AffectedProductsResponseSerializer.INSTANCE, the same shared object on every call.
 */
package app.serial2;

import serialization.descriptors.a_2;

public final class ItemSerializerHolder {
    public final a_2 serializer() {
        return AffectedProductsResponseSerializer.INSTANCE;
    }
}
