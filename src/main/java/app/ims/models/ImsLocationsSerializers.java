/*
 * Hands out ImsScanResultModelSerializer.serializer through a method typed as KSerializer.
 */
package app.ims.models;

import kotlinx.serialization.KSerializer;

public final class ImsLocationsSerializers {
    public final KSerializer serializer() {
        return ImsScanResultModelSerializer.serializer;
    }
}
