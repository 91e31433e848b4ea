/*
 * Text recognizer built on TaskRecognizerBase that keeps its options and logs a creation event
 * once per instance. The constructor builds a zzow record tagged thick or thin from the options,
 * attaches a Latin script setting through zzrx and zzsa, and sends it to the logging client.
 * getOptionalFeatures reads the same thick-client flag to pick its feature list.
 */
package recognizer;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_text_common.zzot;
import com.google.android.gms.internal.mlkit_vision_text_common.zzov;
import com.google.android.gms.internal.mlkit_vision_text_common.zzow;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsa;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsb;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf;

import java.util.concurrent.Executor;

import mlkit.runtime.FeatureConstants;

import textoptions.MlKitOptions;

import app.ocr.result.RecognizerOptions;
import textrecognition.TextRecognizerApi;

import vision.TaskRecognizerBase;

public final class TextRecognizer extends TaskRecognizerBase implements TextRecognizerApi
{

    public final RecognizerOptions options;

    public TextRecognizer(MlKitFactory factory, Executor executor, zzuc loggingClient, RecognizerOptions recognizerOptions)
    {
        super(factory, executor);
        options = recognizerOptions;
        zzow recognizerOpts = new zzow();
        // The options must be MlKitOptions, or this cast throws ClassCastException before anything
        // is logged.
        zzot modelType = ((MlKitOptions) recognizerOptions).isThickClient() ? zzot.TYPE_THICK : zzot.TYPE_THIN;
        recognizerOpts.zze(modelType);
        zzrx zzrxInstance = new zzrx();
        zzsa zzsaInstance = new zzsa();
        zzsaInstance.zza(zzsb.LATIN);
        zzrxInstance.zze(zzsaInstance.zzc());
        recognizerOpts.zzh(zzrxInstance.zzf());
        // Logging happens inside the constructor, so every new recognizer emits one
        // ON_DEVICE_TEXT_CREATE event.
        loggingClient.zzd(zzuf.zzg(recognizerOpts, 1), zzov.ON_DEVICE_TEXT_CREATE);

    }

    @Override
    public final Feature[] getOptionalFeatures()
    {
        // A thin client gets a new one-element array on each call; a thick client gets
        // FeatureConstants.THICK_CLIENT_FEATURES itself, not a copy.
        if (!((MlKitOptions) options).isThickClient())
        {
            return new Feature[]{FeatureConstants.THIN_CLIENT_FEATURE};
        }

        return FeatureConstants.THICK_CLIENT_FEATURES;
    }

}
