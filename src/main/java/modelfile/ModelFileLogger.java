/*
 * Creates a GmsLogger tagged ModelFileHelper once, when the class loads, and keeps no reference to
 * it.
 */
package modelfile;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelFileLogger {

    static {

        new GmsLogger("ModelFileHelper", "");
    }
}
