/*
 * Decodes the JSON string held by a FormEntityAttributeGroupModel into an
 * ObservabilityProductChartResponse using the shared Json from PreferencesHolder. It returns null
 * when the model has no JSON or when decoding throws.
 */
package app.forms;

import kotlinx.serialization.json.Json;

import observability2.ObservabilityProductChartResponse;

import app.domain.model.PreferencesHolder;

import kotlin.jvm.functions.Function0;

public final class StoredFormLambda implements Function0 {
    /**
     * Both branches run the same code, so any kind gives the same result.
     */
    public final int kind;
    public final FormEntityAttributeGroupModel owner;

    public StoredFormLambda(FormEntityAttributeGroupModel formEntityAttributeGroupModel, int i) {
        this.kind = i;
        this.owner = formEntityAttributeGroupModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = this.owner.getJson();
                if (str != null) {
                    // Any Throwable from decoding, such as malformed JSON or a shape the
                    // serializer rejects, yields null instead of propagating to the caller.
                    try {
                        Json json = PreferencesHolder.preferencesStore;
                        return json.decodeFromString(ObservabilityProductChartResponse.Companion.serializer(), str);
                    } catch (Throwable unused) {
                        return null;
                    }
                }
                return null;
            default:
                String str2 = this.owner.getJson();
                if (str2 != null) {
                    try {
                        Json json2 = PreferencesHolder.preferencesStore;
                        return json2.decodeFromString(ObservabilityProductChartResponse.Companion.serializer(), str2);
                    } catch (Throwable unused2) {
                        return null;
                    }
                }
                return null;
        }
    }
}
