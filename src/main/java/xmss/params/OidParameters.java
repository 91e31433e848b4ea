/*
 * Holds a single integer identifier. Six shared instances are created once at class load, and the
 * public constructor can build more with any value.
 */
package xmss.params;

public final class OidParameters
{
    public static final OidParameters variant897 = new OidParameters(897);
    public static final OidParameters variant1039 = new OidParameters(1039);
    public static final OidParameters variant1184 = new OidParameters(1184);
    public static final OidParameters variant1349 = new OidParameters(1349);
    public static final OidParameters variant1455 = new OidParameters(1455);
    public static final OidParameters variant1847 = new OidParameters(1847);

    public final int oid;

    public OidParameters(int id)
    {
        oid = id;
    }
}
