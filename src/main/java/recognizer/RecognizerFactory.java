/*
 * ModelFactory that turns MlKitOptions into an MlKitFactory. create takes the application context
 * from the MlKitContext, asks Google Play services for its APK version, and chooses the backing
 * component: BannerSwitchMaps on the legacy path, AboutAppLoadBlock otherwise. Both paths share a
 * logger built from the options' logging library name.
 */
package recognizer;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzun;

import mlkit.runtime.MlKitContext;
import mlkit.runtime.ModelFactory;

import textoptions.MlKitOptions;

public final class RecognizerFactory extends ModelFactory
{

    public final MlKitContext loader;

    public RecognizerFactory(MlKitContext loadmanager)
    {
        loader = loadmanager;
    }

    @Override
    public final Object create(Object recognizerOptions)
    {
        // Anything other than MlKitOptions fails here with ClassCastException; a null passes the
        // cast and then fails at getLoggingLibraryName.
        MlKitOptions options = (MlKitOptions) recognizerOptions;
        zzuc logger = zzun.zzb(options.getLoggingLibraryName());
        MlKitFactory mlkit;
        boolean firstInstance = MlKitFactory.firstInstance;

        Context context = loader.getApplicationContext();

        GoogleApiAvailabilityLight client;
        client = GoogleApiAvailabilityLight.getInstance();

        int code;
        code = client.getApkVersion(context);

        // the legacy recognizer is used only for old services on a thin client
        boolean legacyOnly;
        legacyOnly = true;
        // Either condition clears legacyOnly: version 204699999 on a thin client keeps it true,
        // while 204700000, or any version with a thick client, takes the AboutAppLoadBlock branch.
        if(code >= 204700000 || options.isThickClient())
        {legacyOnly = false;}
        if(legacyOnly)
        {
            BannerSwitchMaps maps;
            maps = new BannerSwitchMaps(context);
            mlkit = new MlKitFactory(logger, maps, options);

        } else
        {
            AboutAppLoadBlock block = new AboutAppLoadBlock(context, options, logger);
            mlkit = new MlKitFactory(logger, block, options);
        }

        return mlkit;

    }

}
