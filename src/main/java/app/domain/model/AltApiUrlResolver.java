/*
 * Maps a path string to a full URL by switching on a fixed variant number chosen at construction,
 * so each instance is one fixed URL rule. Most variants take a builder from ModifierExt.newBuilder
 * for a case-specific constant and the path. They pass it, one of the four base URLs in
 * ApiEndpoints, a '/' separator and the path to StringFormatter.joinPath. Variants 4, 8, 13, 20
 * and 25 skip the base URLs and instead append two decoded pieces around the literal host
 * 10.0.2.2. ApiEndpoints creates instances with variants 0 to 29 as functions inside its
 * AppSettings definitions.
 */
package app.domain.model;

import text.StringFormatter;


import ui.ModifierExt;

import strings.StringDecoder;

/* Builds an endpoint URL for the given path; the variant selects the base URL and prefix. */
public final class AltApiUrlResolver implements kotlin.jvm.functions.Function1 {
    /**
     * Read on every call of invoke; it is final, so an instance never changes which branch it
     * takes.
     */
    public final int variant;

    public AltApiUrlResolver(int i) {
        this.variant = i;
    }

    /**
     * Called through Kotlin's Function1 interface; the argument is cast to String, so any other
     * type fails with ClassCastException before a URL is built.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        String str = (String) obj;
        // Base URLs repeat across cases: variants 0, 6, 11, 18, 23 and 27, for example, all use
        // urlDev and differ only in the constant passed to newBuilder.
        switch (i) {
            case 0:
                // ApiEndpoints.urlDev is read at call time, not when the resolver is built, so the
                // URL uses the value that ApiEndpoints' static initializer stored.
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1796234460020L, str), ApiEndpoints.urlDev, '/', str);
            case 1:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1809119361908L, str), ApiEndpoints.urlMock, '/', str);
            case 2:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1822004263796L, str), ApiEndpoints.urlProd, '/', str);
            case 3:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1834889165684L, str), ApiEndpoints.urlStage, '/', str);
            case 4:
                StringBuilder sb = ModifierExt.newBuilder(-838456753012L, str);
                sb.append(StringDecoder.decode(-851341654900L));
                sb.append("10.0.2.2");
                sb.append(StringDecoder.decode(-885701393268L));
                return sb.toString();
            case 5:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-963010804596L, str), ApiEndpoints.urlProd, '/', str);
            case 6:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1847774067572L, str), ApiEndpoints.urlDev, '/', str);
            case 7:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1860658969460L, str), ApiEndpoints.urlMock, '/', str);
            case 8:
                // Same emulator-host shape as variant 4, with its own constants.
                StringBuilder sb2 = ModifierExt.newBuilder(-1873543871348L, str);
                sb2.append(StringDecoder.decode(-1886428773236L));
                sb2.append("10.0.2.2");
                sb2.append(StringDecoder.decode(-1920788511604L));
                return sb2.toString();
            case 9:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1946558315380L, str), ApiEndpoints.urlProd, '/', str);
            case 10:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1959443217268L, str), ApiEndpoints.urlStage, '/', str);
            case 11:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1972328119156L, str), ApiEndpoints.urlDev, '/', str);
            case 12:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-1985213021044L, str), ApiEndpoints.urlMock, '/', str);
            case 13:
                StringBuilder sb3 = ModifierExt.newBuilder(-1998097922932L, str);
                sb3.append(StringDecoder.decode(-2010982824820L));
                sb3.append("10.0.2.2");
                sb3.append(StringDecoder.decode(-2045342563188L));
                return sb3.toString();
            case 14:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2071112366964L, str), ApiEndpoints.urlProd, '/', str);
            case 15:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2083997268852L, str), ApiEndpoints.urlStage, '/', str);
            // Variants 15 and 16 both resolve against urlStage, each with its own newBuilder
            // constant.
            case 16:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-975895706484L, str), ApiEndpoints.urlStage, '/', str);
            case 17:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-911471197044L, str), ApiEndpoints.urlProd, '/', str);
            case 18:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2096882170740L, str), ApiEndpoints.urlDev, '/', str);
            case 19:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2109767072628L, str), ApiEndpoints.urlMock, '/', str);
            case 20:
                StringBuilder sb4 = ModifierExt.newBuilder(-2122651974516L, str);
                sb4.append(StringDecoder.decode(-2135536876404L));
                sb4.append("10.0.2.2");
                sb4.append(StringDecoder.decode(-2169896614772L));
                return sb4.toString();
            case 21:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2195666418548L, str), ApiEndpoints.urlProd, '/', str);
            case 22:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2208551320436L, str), ApiEndpoints.urlStage, '/', str);
            case 23:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2221436222324L, str), ApiEndpoints.urlDev, '/', str);
            case 24:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2234321124212L, str), ApiEndpoints.urlMock, '/', str);
            case 25:
                StringBuilder sb5 = ModifierExt.newBuilder(-2247206026100L, str);
                sb5.append(StringDecoder.decode(-2260090927988L));
                sb5.append("10.0.2.2");
                sb5.append(StringDecoder.decode(-2294450666356L));
                return sb5.toString();
            case 26:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2320220470132L, str), ApiEndpoints.urlProd, '/', str);
            case 27:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-988780608372L, str), ApiEndpoints.urlDev, '/', str);
            case 28:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-2333105372020L, str), ApiEndpoints.urlStage, '/', str);
            // Any other value lands here and resolves against urlStage, including negative numbers
            // and 29, which ApiEndpoints passes for endpointG.
            default:
                return StringFormatter.joinPath(ModifierExt.newBuilder(-924356098932L, str), ApiEndpoints.urlStage, '/', str);
        }
    }
}
