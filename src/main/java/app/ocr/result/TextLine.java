/*
 * Represents a recognized text line: TextItemBase keeps its text, bounds, corners and language,
 * and symbols holds the line's parts. Those parts are either built by zzbu.zza from the ML Kit
 * line's zzg list with a VisionTextHelper(13), or passed in.
 */
package app.ocr.result;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

import java.util.List;

import mlkit.runtime.VisionTextHelper;
import ocr.TextItemBase;

public final class TextLine extends TextItemBase {
    public final List symbols;

    public TextLine(zzvd line) {
        super(line.zze(), line.zzc(), line.zzf(), line.zzd());
        this.symbols = zzbu.zza(line.zzg(), new VisionTextHelper(13));
    }

    public TextLine(String text, Rect boundingBox, List cornerPoints, String language, List symbols) {
        super(text, boundingBox, cornerPoints, language);
        this.symbols = symbols;
    }
}
