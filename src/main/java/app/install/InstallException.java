/*
 * An ApiException whose Status carries a nonzero install error code and a formatted message. The
 * message's detail text is built from a description and a reference anchor, both looked up by code
 * in maps on a_2.
 */
package app.install;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import aa.a_2;

import java.util.HashMap;
import java.util.Locale;

public final class InstallException extends ApiException {
    /**
     * The message is built inside the super call, before the zero check. Code 0 therefore still
     * builds a message and only then throws IllegalArgumentException.
     */
    public InstallException(int errorCode) {
        super(new Status(errorCode, buildMessage(errorCode)));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String buildMessage(int errorCode) {
        String details;
        Locale locale = Locale.getDefault();
        Integer code = Integer.valueOf(errorCode);
        HashMap descriptions = a_2.a;
        // Details are empty unless the code is a key in both a_2.a and a_2.b. For a code missing
        // from either map, the message ends right after the colon and space.
        if (!descriptions.containsKey(Integer.valueOf(errorCode)) || !a_2.b.containsKey(Integer.valueOf(errorCode))) {
            details = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append((String) descriptions.get(code));
            builder.append(" (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#");
            builder.append((String) a_2.b.get(code));
            builder.append(")");
            details = builder.toString();
        }
        // Formats %d with the default locale, so digits follow that locale's conventions.
        return String.format(locale, "Install Error(%d): %s", new Object[]{code, details});
    }
}
