package app.domain.model;

import androidx.datastore.preferences.protobuf.l1_2;

import stores.ValueStore;

public abstract class PreferencesHolder {
    /**
     * Created once during class initialization; every caller shares this single store.
     */
    public static final ValueStore preferencesStore = l1_2.c(new BannerSwitchMaps(23));
}
