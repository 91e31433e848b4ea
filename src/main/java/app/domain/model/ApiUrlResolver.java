package app.domain.model;

import text.StringFormatter;


import ui.ModifierExt;

import strings.StringDecoder;

/* Builds an endpoint URL for the given path; the variant selects the base URL and prefix. */
public final class ApiUrlResolver implements kotlin.jvm.functions.Function1 {
    /**
     * Never reassigned, so the branch taken in invoke is the same on every call.
     */
    public final int variant;

    public ApiUrlResolver(int i) {
        this.variant = i;
    }

    /**
     * Invoked through Kotlin's Function1 with a single argument that is cast to String; a
     * non-String argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        String str = (String) obj;
        // Base URLs recur: urlMock, for example, serves variants 3, 7, 13, 14, 19 and 26 through
        // joinPath, each with its own constant.
        switch (i) {
            case 0:
                // The base URL is read from ApiEndpoints on each call, so it reflects whatever
                // that class's static initializer stored from BuildKonfig.
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1233593744244L, str), ApiEndpoints.urlStage, '/', str);
            case 1:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1246478646132L, str), ApiEndpoints.urlDev, '/', str);
            case 2:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2895746087796L, str), ApiEndpoints.urlDev, '/', str);
            case 3:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1259363548020L, str), ApiEndpoints.urlMock, '/', str);
            case 4:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1272248449908L, str), ApiEndpoints.urlProd, '/', str);
            case 5:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1285133351796L, str), ApiEndpoints.urlStage, '/', str);
            case 6:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1298018253684L, str), ApiEndpoints.urlDev, '/', str);
            case 7:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1310903155572L, str), ApiEndpoints.urlMock, '/', str);
            case 8:
                StringBuilder sb = ModifierExt.newBuilder(-1323788057460L, str);
                sb.append(StringDecoder.decode(-1336672959348L));
                sb.append("10.0.2.2");
                sb.append(StringDecoder.decode(-1371032697716L));
                return sb.toString();
            case 9:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1396802501492L, str), ApiEndpoints.urlProd, '/', str);
            // Variant 10 is the one endpointF uses as its third function.
            case 10:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-799802047348L, str), ApiEndpoints.urlDev, '/', str);
            case 11:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1409687403380L, str), ApiEndpoints.urlStage, '/', str);
            case 12:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1422572305268L, str), ApiEndpoints.urlDev, '/', str);
            case 13:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2908630989684L, str), ApiEndpoints.urlMock, '/', str);
            case 14:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1435457207156L, str), ApiEndpoints.urlMock, '/', str);
            case 15:
                // Same emulator-host pattern as variant 8 with different constants; variants 20,
                // 24 and 27 repeat it too.
                StringBuilder sb2 = ModifierExt.newBuilder(-1448342109044L, str);
                sb2.append(StringDecoder.decode(-1461227010932L));
                sb2.append("10.0.2.2");
                sb2.append(StringDecoder.decode(-1495586749300L));
                return sb2.toString();
            case 16:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1521356553076L, str), ApiEndpoints.urlProd, '/', str);
            case 17:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1534241454964L, str), ApiEndpoints.urlStage, '/', str);
            case 18:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1547126356852L, str), ApiEndpoints.urlDev, '/', str);
            case 19:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1560011258740L, str), ApiEndpoints.urlMock, '/', str);
            case 20:
                StringBuilder sb3 = ModifierExt.newBuilder(-1572896160628L, str);
                sb3.append(StringDecoder.decode(-1585781062516L));
                sb3.append("10.0.2.2");
                sb3.append(StringDecoder.decode(-1620140800884L));
                return sb3.toString();
            case 21:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1645910604660L, str), ApiEndpoints.urlProd, '/', str);
            case 22:
                // The only branch that assembles a base-URL result without joinPath: the builder's
                // content, then urlMock, a decoded piece and the raw path.
                StringBuilder sb4 = ModifierExt.newBuilder(-812686949236L, str);
                sb4.append(ApiEndpoints.urlMock);
                sb4.append(StringDecoder.decode(-825571851124L));
                sb4.append(str);
                return sb4.toString();
            case 23:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1658795506548L, str), ApiEndpoints.urlStage, '/', str);
            case 24:
                StringBuilder sb5 = ModifierExt.newBuilder(-2921515891572L, str);
                sb5.append(StringDecoder.decode(-2934400793460L));
                sb5.append("10.0.2.2");
                sb5.append(StringDecoder.decode(-2968760531828L));
                return sb5.toString();
            case 25:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1671680408436L, str), ApiEndpoints.urlDev, '/', str);
            case 26:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1684565310324L, str), ApiEndpoints.urlMock, '/', str);
            case 27:
                StringBuilder sb6 = ModifierExt.newBuilder(-1697450212212L, str);
                sb6.append(StringDecoder.decode(-1710335114100L));
                sb6.append("10.0.2.2");
                sb6.append(StringDecoder.decode(-1744694852468L));
                return sb6.toString();
            case 28:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1770464656244L, str), ApiEndpoints.urlProd, '/', str);
            // Reached for 29, which ApiEndpoints passes in endpointR, and for any other unlisted
            // or negative value; it resolves against urlStage.
            default:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1783349558132L, str), ApiEndpoints.urlStage, '/', str);
        }
    }
}
