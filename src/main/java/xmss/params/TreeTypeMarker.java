/*
 * Six distinct markers with no state. With no equals override, they are told apart only by
 * reference; the typed parameter classes pass one to KeyParameterBase.
 */
package xmss.params;

public final class TreeTypeMarker
{
    public static final TreeTypeMarker mode1 = new TreeTypeMarker();
    public static final TreeTypeMarker mode2 = new TreeTypeMarker();
    public static final TreeTypeMarker mode3 = new TreeTypeMarker();
    public static final TreeTypeMarker mode4 = new TreeTypeMarker();
    public static final TreeTypeMarker mode5 = new TreeTypeMarker();
    public static final TreeTypeMarker mode6 = new TreeTypeMarker();
}
