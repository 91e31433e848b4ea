/*
 * Reports, as optional module features, the fixed array passed in at construction.
 */
package mlkit.runtime;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

/** Local Optional Module feature helper class */
public final class OptionalFeatures implements OptionalModuleApi {

    public final int mode;

    public final Feature[] features;

    public OptionalFeatures(Feature[] features, int id) {
        this.mode = id;
        this.features = features;
    }

    @Override
    public final Feature[] getOptionalFeatures() {

    // Every mode returns the constructor's array itself, not a copy, so callers share it.
    switch (this.mode){
        case 0:
            Feature[] all = FeatureConstants.all;
            return features;
      default:
          all = FeatureConstants.all;
            return features;

    }
    }
}
