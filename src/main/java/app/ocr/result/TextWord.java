/*
 * Holds a recognized word's text, bounds, corners and language in TextItemBase. It adds a words
 * list that is either built by zzbu.zza from the ML Kit object's zze list with a
 * BannerTypeCompanion(13), or passed in.
 */
package app.ocr.result;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;

import java.util.List;

import banner.BannerTypeCompanion;
import ocr.TextItemBase;

public final class TextWord extends TextItemBase {
    public final List words;

    public TextWord(zzuz word) {
        super(word.zzc(), word.zza(), word.zzd(), word.zzb());
        this.words = zzbu.zza(word.zze(), new BannerTypeCompanion(13));
    }

    public TextWord(String text, Rect boundingBox, List cornerPoints, String language, List words) {
        super(text, boundingBox, cornerPoints, language);
        this.words = words;
    }
}
