/*
 * Collects text blocks into items. It either builds them from an ML Kit result's block list with
 * AppHelper(12) or copies a given list of TextBlock.
 */
package app.ocr.result;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvf;

import java.util.ArrayList;

import app.misc.AppHelper;

public final class TextBlockCollection {
    /**
     * items starts empty, so each constructor fills it once from its own source.
     */
    public final ArrayList items = new ArrayList();

    public TextBlockCollection(zzvf textBlocks) {
        textBlocks.zza();
        this.items.addAll(zzbu.zza(textBlocks.zzb(), new AppHelper(12)));
    }

    public TextBlockCollection(zzbk<TextBlock> thargeVariable) {
        this.items.addAll(thargeVariable);
    }

}
