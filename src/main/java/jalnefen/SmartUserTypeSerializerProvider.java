/*
 * Returns the value of the Lazy held in SelectionContent.cachedSerializer, cast to KSerializer.
 */
package jalnefen;

import lazy.Lazy;

import serialization.descriptors.KSerializer;

public final class SmartUserTypeSerializerProvider {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) SelectionContent.cachedSerializer).getValue();
    }
}
