/*
 * Groups settable configuration: a body plugin and a level that starts at HEADERS, two empty
 * lists, and a fixed sink and fallback plugin.
 */
package app.net;

import java.util.ArrayList;

public final class Builder {
    public BodyPlugin plugin;
    public final ArrayList first = new ArrayList<>();
    public final ArrayList second = new ArrayList<>();
    public final Sink sink = Sink.Default;
    public Level level = Level.HEADERS;
    public final BodyPlugin fallback = ApprovalsSheetComponents.defaultPlugin;
}
