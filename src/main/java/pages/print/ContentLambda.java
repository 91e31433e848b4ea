/*
 * Re-invokes FileTypeImage with the captured file type and changed flags each time the runtime
 * calls it with a Composer.
 */
package pages.print;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

public final class ContentLambda implements sj.n_2 {
    public final int fileType;
    public final int changed;

    public ContentLambda(int fileType, int changed) {
        this.fileType = fileType;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object obj;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int fileType = this.fileType;
        int i = this.changed;
        // ORing in 1 sets the lowest flag bit, so changed 4 is passed on as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        PrintComputerScreenKt.FileTypeImage(fileType, composer, updateChangedFlags);
        obj = c0_2.a;
        return obj;
    }
}
