/*
 * Holds the four base URLs read once from BuildKonfig and a set of AppSettings definitions built
 * in a single static initializer. Each definition gets a decoded name, four or five one-argument
 * functions drawn from ApiUrlResolver, AltApiUrlResolver, BannerSwitchMaps and ConfigFunction, and
 * an int. The resolver functions read urlProd, urlStage, urlDev and urlMock from this class when
 * invoked. Those fields are the shared state linking the resolvers to the build configuration. The
 * URL fields are assigned first in the static block, ahead of the definitions that hold functions
 * reading them.
 */
package app.domain.model;

import providers.ConfigProvider;

import settings.AppSettings;

import ru.telvolin.app.BuildKonfig;

import app.config.ConfigFunction;
import app.config.ProviderFactory;

import network.response.CoroutineUtils;

import strings.StringDecoder;

/* Base URLs from the build config and the endpoint definitions built on them. */
public abstract class ApiEndpoints {
    /**
     * Set last in the static block; it mixes two ConfigFunction variants with ApiUrlResolver
     * variants 2, 13 and 24.
     */
    public static final AppSettings endpointAlt;
    public static final AppSettings endpointF;
    public static final AppSettings endpointG;
    public static final AppSettings endpointH;
    public static final AppSettings endpointI;
    public static final AppSettings endpointJ;
    public static final AppSettings endpointK;
    public static final AppSettings endpointL;
    public static final AppSettings endpointM;
    public static final AppSettings endpointN;
    public static final AppSettings endpointO;
    public static final AppSettings endpointP;
    public static final AppSettings endpointQ;
    public static final AppSettings endpointR;
    public static final AppSettings endpointS;
    public static final AppSettings endpointT;
    public static final AppSettings endpointU;
    public static final AppSettings endpointV;
    public static final AppSettings endpointW;
    public static final AppSettings endpointX;
    public static final AppSettings endpointY;
    public static final AppSettings endpointZ;
    /**
     * Holds the result of CoroutineUtils.lazyOf over a ProviderFactory with variant 10.
     */
    public static final ConfigProvider lazyConfig;
    /**
     * Copied from BuildKonfig.INSTANCE; every joinPath branch in both resolver classes reads one
     * of these four at call time.
     */
    public static final String urlDev;
    public static final String urlMock;
    public static final String urlProd;
    public static final String urlStage;

    static {
        // The four URL getters run before any AppSettings is built, so the fields are set before
        // the block hands out functions that read them.
        BuildKonfig buildKonfig = BuildKonfig.INSTANCE;
        urlProd = buildKonfig.getUrlProd();
        urlStage = buildKonfig.getUrlStage();
        urlDev = buildKonfig.getUrlDev();
        urlMock = buildKonfig.getUrlMock();
        // Created before the endpoint definitions but not passed to any of them.
        lazyConfig = CoroutineUtils.lazyOf(new ProviderFactory(10));
        // Across this block the final int is 96 exactly where the fifth function is null
        // (endpointG to endpointM, and endpointR) and 64 everywhere else.
        endpointF = new AppSettings(StringDecoder.decode(-2994530335604L), new ConfigFunction(17), new ConfigFunction(28), new ApiUrlResolver(10), new ApiUrlResolver(22), new AltApiUrlResolver(4), 64);
        // AltApiUrlResolver(29) matches none of that class's listed cases, so its default branch
        // resolves against urlStage.
        endpointG = new AppSettings(StringDecoder.decode(-3071839746932L), new AltApiUrlResolver(17), new AltApiUrlResolver(29), new BannerSwitchMaps(11), new ConfigFunction(11), null, 96);
        endpointH = new AppSettings(StringDecoder.decode(-3131969289076L), new AltApiUrlResolver(5), new AltApiUrlResolver(16), new AltApiUrlResolver(27), new BannerSwitchMaps(8), null, 96);
        endpointI = new AppSettings(StringDecoder.decode(-3170623994740L), new BannerSwitchMaps(19), new ConfigFunction(12), new ConfigFunction(13), new ConfigFunction(14), null, 96);
        endpointJ = new AppSettings(StringDecoder.decode(-3217868634996L), new ConfigFunction(15), new ConfigFunction(16), new ConfigFunction(18), new ConfigFunction(19), null, 96);
        endpointK = new AppSettings(StringDecoder.decode(-3295178046324L), new ConfigFunction(20), new ConfigFunction(21), new ConfigFunction(22), new ConfigFunction(23), null, 96);
        endpointL = new AppSettings(StringDecoder.decode(-3338127719284L), new ConfigFunction(24), new ConfigFunction(25), new ConfigFunction(26), new ConfigFunction(27), null, 96);
        endpointM = new AppSettings(StringDecoder.decode(-3398257261428L), new ConfigFunction(29), new ApiUrlResolver(0), new ApiUrlResolver(1), new ApiUrlResolver(3), null, 96);
        // Taken as a whole, the block uses each ApiUrlResolver variant and each AltApiUrlResolver
        // variant from 0 to 29 exactly once.
        endpointN = new AppSettings(StringDecoder.decode(-3454091836276L), new ApiUrlResolver(4), new ApiUrlResolver(5), new ApiUrlResolver(6), new ApiUrlResolver(7), new ApiUrlResolver(8), 64);
        endpointO = new AppSettings(StringDecoder.decode(-3518516345716L), new ApiUrlResolver(9), new ApiUrlResolver(11), new ApiUrlResolver(12), new ApiUrlResolver(14), new ApiUrlResolver(15), 64);
        endpointP = new AppSettings(StringDecoder.decode(-3582940855156L), new ApiUrlResolver(16), new ApiUrlResolver(17), new ApiUrlResolver(18), new ApiUrlResolver(19), new ApiUrlResolver(20), 64);
        endpointQ = new AppSettings(StringDecoder.decode(-3625890528116L), new ApiUrlResolver(21), new ApiUrlResolver(23), new ApiUrlResolver(25), new ApiUrlResolver(26), new ApiUrlResolver(27), 64);
        endpointR = new AppSettings(StringDecoder.decode(-3698904972148L), new ApiUrlResolver(28), new ApiUrlResolver(29), new AltApiUrlResolver(0), new AltApiUrlResolver(1), null, 96);
        endpointS = new AppSettings(StringDecoder.decode(-3737559677812L), new AltApiUrlResolver(2), new AltApiUrlResolver(3), new AltApiUrlResolver(6), new AltApiUrlResolver(7), new AltApiUrlResolver(8), 64);
        endpointT = new AppSettings(StringDecoder.decode(-3806279154548L), new AltApiUrlResolver(9), new AltApiUrlResolver(10), new AltApiUrlResolver(11), new AltApiUrlResolver(12), new AltApiUrlResolver(13), 64);
        endpointU = new AppSettings(StringDecoder.decode(-3887883533172L), new AltApiUrlResolver(14), new AltApiUrlResolver(15), new AltApiUrlResolver(18), new AltApiUrlResolver(19), new AltApiUrlResolver(20), 64);
        endpointV = new AppSettings(StringDecoder.decode(-3948013075316L), new AltApiUrlResolver(21), new AltApiUrlResolver(22), new AltApiUrlResolver(23), new AltApiUrlResolver(24), new AltApiUrlResolver(25), 64);
        // BannerSwitchMaps variants fill the last three slots here and continue through endpointZ,
        // skipping 8, 11 and 19, which endpointH, endpointG and endpointI use.
        endpointW = new AppSettings(StringDecoder.decode(-3982372813684L), new AltApiUrlResolver(26), new AltApiUrlResolver(28), new BannerSwitchMaps(0), new BannerSwitchMaps(1), new BannerSwitchMaps(2), 64);
        endpointX = new AppSettings(StringDecoder.decode(-4029617453940L), new BannerSwitchMaps(3), new BannerSwitchMaps(4), new BannerSwitchMaps(5), new BannerSwitchMaps(6), new BannerSwitchMaps(7), 64);
        endpointY = new AppSettings(StringDecoder.decode(-4089746996084L), new BannerSwitchMaps(9), new BannerSwitchMaps(10), new BannerSwitchMaps(12), new BannerSwitchMaps(13), new BannerSwitchMaps(14), 64);
        endpointZ = new AppSettings(StringDecoder.decode(-4179941309300L), new BannerSwitchMaps(15), new BannerSwitchMaps(16), new BannerSwitchMaps(17), new BannerSwitchMaps(18), new ConfigFunction(8), 64);
        endpointAlt = new AppSettings(StringDecoder.decode(-4257250720628L), new ConfigFunction(9), new ConfigFunction(10), new ApiUrlResolver(2), new ApiUrlResolver(13), new ApiUrlResolver(24), 64);
    }
}
