package app.domain.model;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class PreferencesHolder {
    /**
     * Created once during class initialization; every caller shares this single store.
     */
    public static final Json preferencesStore = JsonKt.Json(Json.Default, builder -> {
        // Server payloads may carry fields the app does not know.
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });
}
