/*
 * Turns load data into an x_2 result by casting it according to the kind fixed at construction.
 * Kinds cover a Uri or a String as text, a File path, an a0_2 value, or, for kind 3, an Android
 * resource id. Data of the wrong type for the kind throws ClassCastException.
 */
package app.fetch;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import fo.a0_2;

import image.p_2;

import java.io.File;

import q6.l;
import q6.x_2;

public final class ResourceLoader {
    public final int kind;

    public ResourceLoader(int kind) {
        this.kind = kind;
    }

    public final x_2 load(Object data, p_2 options) {
        switch (kind) {

            case 0:
            {
                Uri data2 = (Uri) data;
                return l.i(data2.toString());
            }

            case 1:
            {
                File data2 = (File) data;
                return l.a(data2.getPath());
            }

            case 2:
            {
                a0_2 data2 = (a0_2) data;
                return l.a(data2.a.r());
            }

            case 3:
            {
                int resId = ((Number) data).intValue();
                Context context = options.a;
                try {
                    if (context.getResources().getResourceEntryName(resId) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                return l.i("android.resource://" + context.getPackageName() + "/" + resId);
            }

            default:
            {
                String data2 = (String) data;
                return l.i(data2);
            }
        }
    }
}
