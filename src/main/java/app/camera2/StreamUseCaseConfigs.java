/*
 * Exposes two lazily provided capture values and builds two stream-combination variants. Each
 * variant pairs a PRIV stream at the first resolution with a second stream at the second
 * resolution.
 */
package app.camera2;

import app.factory.ProviderFactory;

import java.util.ArrayList;

import kotlin.Lazy;

import app.misc.AppHelper;

import network.response.CoroutineUtils;

import q0.i2_2;
import q0.j2_2;
import q0.k2_2;
import q0.m2_2;
import q0.n2_2;

public abstract class StreamUseCaseConfigs {
    public static final Lazy primaryCapture;
    public static final Lazy secondaryCapture;

    static {
        // The codes 11 and 12 select separate ProviderFactory variants for the two fields.
        primaryCapture = CoroutineUtils.lazyProvider(new ProviderFactory(11));
        secondaryCapture = CoroutineUtils.lazyProvider(new ProviderFactory(12));
    }

    public static ArrayList buildSessionConfigs(k2_2 resolutionLevel, k2_2 resolutionLevel2) {
        i2_2 codecInfo = n2_2.e;
        m2_2 privacyLevel = m2_2.PRIV;
        // The list always holds exactly two builders, in this order: PRIV plus JPEG first, then
        // PRIV plus JPEG_R. Every stream uses codecInfo2, which is read from n2_2.e.
        ArrayList arrayList = new ArrayList();
        j2_2 variantBuilder = new j2_2();
        i2_2 codecInfo2 = n2_2.e;
        variantBuilder.a(AppHelper.createStreamConfig(privacyLevel, resolutionLevel, codecInfo2));
        m2_2 privacyLevel2 = m2_2.JPEG;
        variantBuilder.a(AppHelper.createStreamConfig(privacyLevel2, resolutionLevel2, codecInfo2));
        arrayList.add(variantBuilder);
        j2_2 variantBuilder2 = new j2_2();
        variantBuilder2.a(AppHelper.createStreamConfig(privacyLevel, resolutionLevel, codecInfo2));
        m2_2 privacyLevel3 = m2_2.JPEG_R;
        variantBuilder2.a(AppHelper.createStreamConfig(privacyLevel3, resolutionLevel2, codecInfo2));
        arrayList.add(variantBuilder2);
        return arrayList;
    }
}
