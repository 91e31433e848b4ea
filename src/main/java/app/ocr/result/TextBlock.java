/*
 * Builds a recognized text block from an ML Kit block, passing its text, bounds, corner points and
 * language to TextItemBase and building lines from the block's line list with an MlKitHelper.
 */
package app.ocr.result;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;

import java.util.ArrayList;
import java.util.List;

import mlkit.text.util.MlKitHelper;
import ocr.TextItemBase;

public final class TextBlock extends TextItemBase {
    public List lines;

    public TextBlock(zzvb block) {
        super(block.zze(), block.zzc(), block.zzf(), block.zzd());
        block.zzb();
        block.zza();
        List line = block.zzg();
        // A null line list becomes an empty list first, so lines is always built from a non-null
        // list.
        this.lines = zzbu.zza(line == null ? new ArrayList<>() : line, new MlKitHelper());
    }

    /**
     * This constructor leaves lines null.
     */
    public TextBlock(String text, Rect bounds, List corners, String language) {
        super(text, bounds, corners, language);
    }
}
