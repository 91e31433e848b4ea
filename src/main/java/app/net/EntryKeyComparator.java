/*
 * Orders Map.Entry objects by their String keys through SupportUtils.compareNullable. A non-entry
 * argument or a non-String key throws ClassCastException.
 */
package app.net;

import app.reflect.calls.SupportUtils;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return SupportUtils.compareNullable((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
    }
}
